/*
 * Builds the POST form body for a first-page avatar fetch from the fragment's arguments, the saved
 * login token and the current pageId; fetchAvatars sends it and RefreshResponseListener handles
 * the reply.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class AvatarListRequest extends StringRequest
{
    final FollowingAvatarFragment fragment;

    AvatarListRequest(FollowingAvatarFragment fragment, int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener) {
        // The method argument is not used, so the request is always POST and getParams becomes its
        // body.
        super(Method.POST, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        try {
            // The token is read from private preferences named by a string resource; if this
            // throws, the token key is left out.
            params.put("token", fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception e) {

        }

        params.put("topicId", Integer.toString(fragment.getArguments().getInt("BRAND_ID")));

        if (fragment.getArguments().getInt("AVATAR_ID") != -1)
            params.put("avatarId", Integer.toString(fragment.getArguments().getInt("AVATAR_ID")));

        String keyWord = fragment.getArguments().getString("KEY_WORD");

        if (keyWord != null)
            params.put("keyword", keyWord);

        // Volley calls getParams when it builds the body, so pageId is read at send time, not at
        // construction.
        params.put("page_id", Integer.toString(fragment.pageId));
        // Must equal the 10 that SearchScrollListener treats as a full page.
        params.put("page_size", Integer.toString(10));

        return params;
    }

}
