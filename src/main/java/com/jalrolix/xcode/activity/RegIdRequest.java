/*
 * Sends a device registration id to the server as a POST with three form fields: the saved login
 * token, the id and a fixed type_os value of "0".
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class RegIdRequest extends StringRequest {
    private final String regId;
    final HomeActivity activity;
    
    RegIdRequest(HomeActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener, String id) {
        // POST is always used; the method argument does not reach the superclass.
        super(Request.Method.POST, url, listener, errorListener);
        activity = act;
        regId = id;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> deviceParams = new HashMap();
        try {
            // Reads the token through the application context, with an empty string when none is
            // stored.
            deviceParams.put("token", activity.getApplicationContext().getSharedPreferences(
                    activity.getApplicationContext().getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
            deviceParams.put("regId", regId);
            deviceParams.put("type_os", "0");
        } catch (Exception e) {
        }
        // If a lookup throws, only the fields added before it are sent.
        return deviceParams;
    }
}
