/*
 * Success callback for the referrer upload; the reply body is discarded, so the server's answer
 * has no effect here.
 */
package com.jalrolix.xcode.receiver;

import com.android.volley.Response;

final class ReferrerResponseListener implements Response.Listener {
    final InstallReferrerReceiver receiver;

    ReferrerResponseListener(InstallReferrerReceiver installReferrerReceiver) {
        this.receiver = installReferrerReceiver;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
