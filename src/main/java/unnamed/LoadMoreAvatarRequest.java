/*
 * Builds the same form body as InitialAvatarRequest for follow-up pages queued by
 * LoadMoreScrollListener after it advances pageId. Here a token read failure is swallowed, and the
 * request goes without a token field.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class LoadMoreAvatarRequest extends StringRequest {
    final InstalledLikedFragment fragment;

    LoadMoreAvatarRequest(InstalledLikedFragment myFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fragment = myFragment;
    }

    @Override
    protected final Map getParams() {
        Map<String, String> params = new HashMap<>();
        try {
            String token = fragment.context
                    .getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE)
                    .getString("token", "");
            params.put("token", token);
        } catch (Exception e) {
        }
        // An AVATAR_ID of -1 omits the filter, and a missing key sends "0".
        if (fragment.getArguments().getInt("AVATAR_ID") != -1) {
            params.put("avatarId", Integer.toString(fragment.getArguments().getInt("AVATAR_ID")));
        }
        if (fragment.getArguments().getString("PHONE") != null) {
            params.put("phone", fragment.getArguments().getString("PHONE"));
        }
        // By now the scroll listener has raised pageId. For example, the page after 0 sends "1".
        params.put("page_id", Integer.toString(fragment.pageId));
        params.put("page_size", Integer.toString(10));
        return params;
    }
}
