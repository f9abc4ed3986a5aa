package com.jalrolix.xcode.activity;

import com.android.volley.Response;

/**
 * Hides the progress before passing the raw reply to showRegisterResult.
 */
final class FinishRegisterResponseListener implements Response.Listener<String> {
    final FinishRegisterActivity activity;

    FinishRegisterResponseListener(FinishRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String s) {
        FinishRegisterActivity.showProgress(activity, false, "");
        FinishRegisterActivity.showRegisterResult(activity, s);
    }
}
