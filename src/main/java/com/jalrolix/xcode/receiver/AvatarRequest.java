/*
 * Volley POST request for the other party's avatar, built by GetAvatarService. Its form body
 * carries a fixed type of "1", the saved login token, the service's phone number as guest_phone
 * and the call direction as is_calling.
 */
package com.jalrolix.xcode.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class AvatarRequest extends StringRequest {
    final GetAvatarService service;
    private final int callType;

    AvatarRequest(GetAvatarService service, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int callType) {
        super(Request.Method.POST, url, listener, errorListener);
        this.service = service;
        this.callType = callType;
    }

    @Override
    protected final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", Integer.toString(1));
        // If reading the token throws, the random cached avatar is loaded at once. The request
        // body is still returned, just without a token.
        try {
            SharedPreferences sharedPreferences = this.service.getSharedPreferences(this.service.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            hashMap.put("token", sharedPreferences.getString("token", ""));
        } catch (Exception e) {
            this.service.loadRandomAvatar();
        }
        // A null phone number is sent as an empty string, so the guest_phone key is always
        // present.
        if(service.phoneNumber!=null)
        hashMap.put("guest_phone", service.phoneNumber);
        else hashMap.put("guest_phone", "");
        // callType comes from the service intent's "type" extra: 0 when started by
        // InComingCallReceiver and 1 when started by OutGoingCallReceiver.
        hashMap.put("is_calling", Integer.toString(this.callType));
        return hashMap;
    }
}
