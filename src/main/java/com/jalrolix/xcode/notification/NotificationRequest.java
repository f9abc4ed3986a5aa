/*
 * Volley POST request for the notification count. Its form body carries only the saved login
 * token, read from the private login preferences through the service's application context.
 */
package com.jalrolix.xcode.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class NotificationRequest extends StringRequest {
    final GetNewNotificationService service;

    NotificationRequest(GetNewNotificationService service, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.service = service;
    }

    @Override
    protected final Map getParams() {
        HashMap hashMap = new HashMap();
        try {
            // If reading the preferences throws, the exception is swallowed and the body is sent
            // without a token. A missing token key sends an empty string instead.
            SharedPreferences sharedPreferences = this.service.getApplicationContext().getSharedPreferences(this.service.getApplicationContext().getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            hashMap.put("token", sharedPreferences.getString("token", ""));
        } catch (Exception e) {
        }
        return hashMap;
    }
}
