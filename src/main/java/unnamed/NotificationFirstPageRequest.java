package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the first page. POST is always used and the method argument is ignored.
 */
final class NotificationFirstPageRequest extends StringRequest {
    final NotificationFragment fragment;

    NotificationFirstPageRequest(NotificationFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();
        // If reading the stored token throws, the request is sent without a token. The page fields
        // are still added.
        try {
            SharedPreferences userPrivate = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", userPrivate.getString("token", ""));
        } catch (Exception e) {

        }
        params.put("page_id", Integer.toString(fragment.pageId));
        // This page size must match the size check of 10 in ListScrollListener.
        params.put("page_size", Integer.toString(10));

        return params;
    }
}
