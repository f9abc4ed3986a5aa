/*
 * Volley POST request for the referrer upload. Its body puts the referrer string under refId and
 * the value of AppUtils.getDeviceId2 under imei. The context is kept so that id can be computed
 * when Volley asks for the params.
 */
package com.jalrolix.xcode.receiver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class ReferrerRequest extends StringRequest {
    final InstallReferrerReceiver receiver;
    private final Context context;
    private final String referrer;

    ReferrerRequest(InstallReferrerReceiver installReferrerReceiver, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String referrer, Context context) {
        super(Request.Method.POST, url, listener, errorListener);
        this.receiver = installReferrerReceiver;
        this.referrer = referrer;
        this.context = context;
    }

    @Override
    protected final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("refId", this.referrer);
        hashMap.put("imei", AppUtils.getDeviceId2(this.context));
        return hashMap;
    }
}
