/*
 * Volley POST that fetches the invite screen data, sending only the stored login token.
 * SpreadFragment.requestData queues it with InvitedDataResponseListener and
 * InvitedDataErrorListener.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InvitedDataRequest extends StringRequest {
    final SpreadFragment fragment;

    InvitedDataRequest(SpreadFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();
        try {
            params.put("token", this.fragment.context.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception e) {
        }
        return params;
    }
}
