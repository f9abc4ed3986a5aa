/*
 * Builds the POST form for removing members from the group. It sends the login token, the phone
 * string and, for type 1 groups, the group code.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class EditGroupRemoveRequest extends StringRequest {
    private final String phone;
    final EditGroupActivity activity;

    EditGroupRemoveRequest(EditGroupActivity activity, int Method, String url,
                           Response.Listener<String> listener, Response.ErrorListener errorListener, String phone) {
        // The Method argument is not used, so the request always goes out as POST.
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected final Map<String, String> getParams() {
        SharedPreferences preferences;
        Map<String, String> params = new HashMap<>();
        // Any exception is swallowed, so the request may go out with only the entries put before
        // it.
        try {
            preferences = activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", preferences.getString("token", ""));
            // The phone string is sent as given, with no space removal.
            params.put("phone_number", phone);
            if (activity.group.getType() == 1) {
                params.put("group_id", activity.groupCode);
            }
        } catch (Exception ignored) {
        }
        return params;
    }
}
