/*
 * Builds the POST form for loading a further page of avatars. It sends the same fields as the
 * first fetch: token, STATUS, phone when the type argument is 2, pageId and page size 10. The
 * reply goes to whichever listener the caller passes in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class PageRequest extends StringRequest {
    final DesignAvatarFragment fragment;

    PageRequest(DesignAvatarFragment f, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        fragment = f;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        try {
            SharedPreferences sharedPreferences = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            // A token that was never saved is sent as an empty string. If reading the preferences
            // throws, the token is left out and the other fields are still sent.
            params.put("token", sharedPreferences.getString("token", ""));
        } catch (Exception ignored) {
            // sent without a token if the preferences can't be read
        }
        params.put("status", Integer.toString(fragment.getArguments().getInt("STATUS")));
        if (fragment.getArguments().getInt("type") == 2) {
            params.put("phone", fragment.getArguments().getString("phone"));
        }
        // pageId is read when Volley builds the body, so it is the fragment's value at send time,
        // not at construction.
        params.put("page_id", Integer.toString(fragment.pageId));
        // Must match the size check of 10 in DesignScrollListener.
        params.put("page_size", Integer.toString(10));
        return params;
    }
}
