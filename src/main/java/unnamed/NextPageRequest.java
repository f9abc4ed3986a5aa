/*
 * Builds the request for the next page of a group's avatars, filling its form body from the
 * fragment's saved login token, its arguments and its current page number.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class NextPageRequest extends StringRequest {

    final MyGroupAvatarFragment fragment;

    NextPageRequest(MyGroupAvatarFragment fragment, int method, String uri, Response.Listener listener, Response.ErrorListener errorListener) {
        // Sent as POST whatever method value is given, which is what lets Volley use getParams as
        // the request body.
        super(Request.Method.POST, uri, listener, errorListener);
        this.fragment = fragment;

    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        // If reading the token throws, the request still goes out, just without a token field.
        try {
            SharedPreferences sharedPref = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = sharedPref.getString("token", "");
            params.put("token", token);

        } catch (Exception e) {
        }
        String id = fragment.getArguments().getString("");
        params.put("group_id", id);

        // For example, pageId 3 sends page_id "3" together with page_size "10".
        params.put("page_id", Integer.toString(fragment.pageId));
        params.put("page_size", Integer.toString(10));

        return params;
    }
}
