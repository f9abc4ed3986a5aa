/*
 * Builds the POST request for the home-topic screen, and its only form field is the login token.
 * The token is read from the fragment's private SharedPreferences file. The name of that file
 * comes from a string resource.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class AuthStringRequest extends StringRequest {
    private final HomeTopicFragment fragment;

    AuthStringRequest(HomeTopicFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The request is always sent as POST, and the fragment is kept so getParams can reach its
        // context and resources.
        super(Method.POST, url, listener, errorListener);
        this.fragment = fragment;

    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // If reading the preferences throws for any reason, the request still goes out, but with
        // an empty parameter map.
        try {
            SharedPreferences res = this.fragment.context.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            // When no token is stored, the value sent is the empty string and the key is still
            // present.
            params.put("token", res.getString("token", ""));
        } catch (Exception e) {
            // Do nothing
        }

        return params;
    }
}
