/*
 * Receives a successful forgot-password reply, hides the progress indicator and then passes the
 * body to handleForgotPasswordResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

final class ForgotPasswordResponseListener implements Response.Listener {
    final ForgotPasswordActivity activity;

    ForgotPasswordResponseListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {

        // The listener is raw, so the reply arrives as Object; this expects the String a
        // StringRequest delivers, and any other type would throw ClassCastException.
        String responseString = (String) response;

        activity.showProgress(false, "");

        ForgotPasswordActivity.handleForgotPasswordResponse(activity, responseString);

    }
}
