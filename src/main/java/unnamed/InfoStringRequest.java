/*
 * Builds the POST request for the information screen, and it sends two form fields. The first is
 * the stored login token. The second is the type argument that InformationFragment.newInstance put
 * into the fragment's arguments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InfoStringRequest extends StringRequest {
    private final InformationFragment fragment;

    InfoStringRequest(InformationFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.fragment = fragment;

    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A failure while reading preferences is swallowed, so the request can still carry only
        // the type field.
        try {
            SharedPreferences res = this.fragment.attachedContext.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", res.getString("token", ""));
        } catch (Exception e) {
            // Do nothing
        }

        // This line is outside the try block, so arguments without a type give 0. For example,
        // newInstance(3) sends type=3.
        params.put("type", Integer.toString(this.fragment.getArguments().getInt("type")));
        return params;
    }
}
