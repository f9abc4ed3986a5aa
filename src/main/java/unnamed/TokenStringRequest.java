/*
 * A POST request whose form parameters are a parentId of 0 and the saved login token, taken from
 * the owning CategoryFragment's context.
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

final class TokenStringRequest extends StringRequest {
    final CategoryFragment owner;

    TokenStringRequest(CategoryFragment categoryfragment, int i, String s, Response.Listener
            listener, Response.ErrorListener errorlistener1) {
        super(Request.Method.POST, s, listener, errorlistener1);
        owner = categoryfragment;
    }

    /**
     * Volley calls this to build the POST body. The token comes from the private preferences named
     * by the login_share_private string, with "" when no token is saved.
     */
    protected final Map getParams() {
        Object obj = new HashMap();
        ((Map) (obj)).put("parentId", Integer.toString(0));
        Object obj1;
        // If reading the preferences throws, the exception is swallowed and the request goes out
        // with parentId only.
        try {
            obj1 = owner.context.getSharedPreferences(owner.getResources().getString(R.string
                    .login_share_private), Context.MODE_PRIVATE);
            ((Map) (obj)).put("token", ((SharedPreferences) (obj1)).getString("token", ""));
        } catch (Exception _ex) {
        }
        obj1 = obj;
        return ((Map) (obj1));
    }
}
