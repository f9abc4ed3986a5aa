package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class ActivityLogLoadMoreRequest extends StringRequest {
    final ActivityLogFragment fragment;

    ActivityLogLoadMoreRequest(ActivityLogFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley builds these when it sends the request, so page_id is the currentPage at that time.
     * If the token lookup throws, the request goes without a token.
     */
    @Override
    protected final Map getParams() {
        Map params = new HashMap();
        try {
            SharedPreferences share = this.fragment.context.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", share.getString("token", ""));
        } catch (Exception e) {
        }
        params.put("page_id", Integer.toString(this.fragment.currentPage));
        // InfiniteScrollListener treats any page whose size is not 10 as the last one.
        params.put("page_size", Integer.toString(10));
        return params;
    }
}
