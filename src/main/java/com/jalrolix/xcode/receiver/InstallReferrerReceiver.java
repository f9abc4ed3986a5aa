/*
 * On an install referrer broadcast, posts the referrer string and a device id to
 * saveUserReferenceUrl. The response and error listeners both ignore the outcome.
 */
package com.jalrolix.xcode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.utils.ApiEndpoints;

public class InstallReferrerReceiver extends BroadcastReceiver {

    /**
     * Static, so every broadcast shares one Volley queue built on the application context instead
     * of creating a queue per receiver instance.
     */
    private static RequestQueue sRequestQueue;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getString with a default gives "" when the referrer key is absent.
        String referrer = intent.getExtras().getString("referrer", "");

        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue requestQueue = sRequestQueue;
        ReferrerRequest referrerRequest = new ReferrerRequest(this, Request.Method.POST, ApiEndpoints.saveUserReferenceUrl,
                new ReferrerResponseListener(this), new ReferrerErrorListener(this), referrer, context);
        requestQueue.add(referrerRequest);
    }

}
