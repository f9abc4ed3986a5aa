/*
 * Builds a POST request whose form fields are the saved login token, a data string and the group
 * activity's groupId.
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

final class GroupDataRequest extends StringRequest {
    private final String data;
    final HomeGroupActivity activity;
    
    GroupDataRequest(HomeGroupActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener, String dt) {
        // Always POST; the method argument is not handed to the superclass.
        super(Request.Method.POST, url, listener, errorListener);
        activity = act;
        data = dt;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Volley calls getParams when it encodes the body, so token and groupId are read at send
        // time, not at construction.
        HashMap<String, String> params = new HashMap();
        try {
            params.put("token", activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
            params.put("data", data);
            params.put("group_id", activity.groupId);
        }
        catch (Exception e) {
        }
        // If reading the preferences throws, the map goes out with only the fields added before
        // the failure.
        return params;
    }
}
