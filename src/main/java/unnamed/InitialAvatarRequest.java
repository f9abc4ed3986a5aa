/*
 * Builds the POST form body for the first page of avatars in InstalledLikedFragment. It reads the
 * login token from the fragment's private shared preferences and the optional avatar and phone
 * filters from its arguments. The listener pair passed in receives the outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InitialAvatarRequest extends StringRequest {
    final InstalledLikedFragment fragment;

    InitialAvatarRequest(InstalledLikedFragment myFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // The method is fixed to POST because Volley sends getParams as a form body only for POST
        // or PUT requests.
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
            // Token read failures are rethrown unchecked with their cause, so no parameter map
            // without a token is returned.
            throw new IllegalStateException("Token could not be read", e);
        }
        // An AVATAR_ID of -1 leaves the filter out. A missing key reads as 0, so "0" is sent.
        if (fragment.getArguments().getInt("AVATAR_ID") != -1) {
            params.put("avatarId", Integer.toString(fragment.getArguments().getInt("AVATAR_ID")));
        }
        if (fragment.getArguments().getString("PHONE") != null) {
            params.put("phone", fragment.getArguments().getString("PHONE"));
        }
        // pageId is read when the body is built. The page size of 10 matches the full-page check
        // in LoadMoreScrollListener.
        params.put("page_id", Integer.toString(fragment.pageId));
        params.put("page_size", Integer.toString(10));
        return params;
    }
}
