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
 * Requests a next page. POST is always used.
 */
final class NotificationLoadMoreRequest extends StringRequest {
    final NotificationFragment fragment;

    NotificationLoadMoreRequest(NotificationFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        try {
            SharedPreferences userPrivate = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", userPrivate.getString("token", ""));
        } catch (Exception e) {

        }
        params.put("page_id", Integer.toString(fragment.pageId));
        params.put("page_size", Integer.toString(10));
        // lastDate is the date_view of the most recent first-page response.
        params.put("date_get_notification", fragment.lastDate );

        return params;
    }
}
