/*
 * Builds the POST form that completes a registration. It combines the phone and password kept in
 * RegisterActivity's static fields with this screen's avatar, nickname and app details.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class FinishRegisterRequest extends StringRequest {
    final FinishRegisterActivity activity;

    FinishRegisterRequest(FinishRegisterActivity activity, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", RegisterActivity.phoneNumber);
        params.put("password", RegisterActivity.password);
        params.put("str_avatar", activity.avatarBase64);
        // pendingValue is filled by the submit button from the username field; trimming here sends
        // "  nick " as "nick".
        params.put("username", activity.pendingValue.trim());
        params.put("app_version", AppUtils.getAppVersionName(activity.getApplicationContext()));
        params.put("app_type", "0");
        try {
            // key_code falls back to "" both when it is missing and when reading it throws.
            params.put("key_code", activity.preferences.getString("key_code",""));
        } catch (Exception ignored) {
            params.put("key_code","");
        }
        return params;
    }
}
