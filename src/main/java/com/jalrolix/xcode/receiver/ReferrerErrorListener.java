/*
 * Error callback for the referrer upload; it takes no action when the request fails.
 */
package com.jalrolix.xcode.receiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReferrerErrorListener implements Response.ErrorListener {
    final InstallReferrerReceiver referrerReceiver;

    ReferrerErrorListener(InstallReferrerReceiver installReferrerReceiver) {
        this.referrerReceiver = installReferrerReceiver;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
