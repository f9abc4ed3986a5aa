/*
 * Sends the same form body as the first-load request, for later pages and retries. pageId is read
 * when Volley builds the body, which happens after ScrollListener has incremented it. A retry from
 * ReloadClickListener leaves pageId unchanged, so the page that failed is requested again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class PageLoadRequest extends StringRequest {
    private final GroupAvatarFragment fragment;

    PageLoadRequest(GroupAvatarFragment fragment, int method, String url, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Only the token is guarded, so group_id, page_id and page_size are still added if reading
        // preferences fails.
        try {
            // add required params
            SharedPreferences preferences = fragment.context.getSharedPreferences(fragment.getResources()
                    .getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = preferences.getString("token", "");
            params.put("token", token);
        } catch (Exception e) {
        }
        params.put("group_id", fragment.getArguments().getString(""));
        params.put("page_id", Integer.toString(fragment.pageId));
        // This value must stay equal to the size ScrollListener expects from a full page.
        params.put("page_size", Integer
                .toString(GroupAvatarFragment.NUMBER_OF_THREAD));

        return params;
    }
}
