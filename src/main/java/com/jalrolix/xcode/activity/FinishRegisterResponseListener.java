/*
 * Success callback of the registration request. It hides the progress, then hands the body to
 * handleRegisterResponse unparsed, even when the body is empty.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

/**
 * Hides the progress before passing the raw reply to handleRegisterResponse.
 */
final class FinishRegisterResponseListener implements Response.Listener<String> {
    final FinishRegisterActivity activity;

    FinishRegisterResponseListener(FinishRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String s) {
        FinishRegisterActivity.dismissProgress(activity, false, "");
        FinishRegisterActivity.handleRegisterResponse(activity, s);
    }
}
