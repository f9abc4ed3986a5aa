/*
 * Builds the POST form body for the install request. It holds the login token from private
 * preferences, the data string passed in by installAvatars, and the group id from the fragment's
 * arguments. Volley reads getParams when it encodes the body, so the fragment must still have its
 * context at that point.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InstallAvatarsRequest extends StringRequest {
    private final String data;
    private final GroupAvatarFragment fragment;

    InstallAvatarsRequest(GroupAvatarFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String data) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // All three entries share one try block, so a failure while reading preferences drops data
        // and group_id as well. In the list requests, by contrast, only the token is guarded.
        try {
            // add required params
            SharedPreferences preferences = fragment.context.getSharedPreferences(fragment.context.getResources()
                    .getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = preferences.getString("token", "");
            params.put("token", token);

            params.put("data", data);
            params.put("group_id", fragment.getArguments().getString(""));
        } catch (Exception e) {
        }

        return params;
    }
}
