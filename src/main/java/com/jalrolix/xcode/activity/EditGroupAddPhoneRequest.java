/*
 * Builds the POST form for adding one phone number to the group being edited. The login token
 * comes from private preferences and the group type and code come from the owning activity.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class EditGroupAddPhoneRequest extends StringRequest {
    private final String phone;
    final EditGroupActivity activity;

    EditGroupAddPhoneRequest(EditGroupActivity activity, int Method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener, String phone) {
        // The Method argument is not passed on, so the request always goes out as POST.
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected final Map<String, String> getParams() {
        SharedPreferences preferences;
        Map<String, String> params = new HashMap<>();
        try {
            // If reading preferences or the group throws, the error toast is shown and the entries
            // already put are still returned.
            preferences = activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", preferences.getString("token", ""));
            // Spaces are removed, so "0912 345 678" is sent as "0912345678".
            params.put("phone_number", phone.replace(" ", ""));
            // Only type 1 groups send group_id; other types get just token and phone_number.
            if (activity.group.getType() == 1) {
                params.put("group_id", activity.groupCode);
            }
        } catch (Exception ignored) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
        }
        return params;
    }
}
