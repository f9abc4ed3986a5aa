/*
 * Builds the POST form for deleting one avatar, made of the saved login token and the avatar id
 * given at construction. Volley asks for these params when it builds the request body.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class DeleteAvatarRequest extends StringRequest {
    private final int avatarId;
    final DesignAvatarFragment fragment;

    DeleteAvatarRequest(DesignAvatarFragment f, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int i) {
        super(Method.POST, url, listener, errorListener);
        fragment = f;
        avatarId = i;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        try {
            SharedPreferences sharedPreferences = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            // A token that was never saved is sent as an empty string rather than left out.
            params.put("token", sharedPreferences.getString("token", ""));
        } catch (Exception ignored) {
            // sent without a token if the preferences can't be read
        }
        // Put outside the try, so the id is sent even when reading the token throws.
        params.put("IdAvatar", Integer.toString(avatarId));
        return params;
    }
}
