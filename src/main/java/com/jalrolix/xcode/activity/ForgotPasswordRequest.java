/*
 * Builds the forgot-password POST whose form body carries the phone number. While building that
 * body it also records the number in a static field of IncomingSms.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.receiver.IncomingSms;

import java.util.HashMap;
import java.util.Map;

final class ForgotPasswordRequest extends StringRequest {

    final ForgotPasswordActivity activity;

    ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
    }

    private final String phone;


    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // This is written here rather than in the constructor, so the static changes only when
        // Volley builds the body at send time.
        IncomingSms.loginPhoneNumber = phone;
        return params;
    }
}
