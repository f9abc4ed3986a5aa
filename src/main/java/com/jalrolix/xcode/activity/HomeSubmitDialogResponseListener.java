package com.jalrolix.xcode.activity;

import com.android.volley.Response;

import unnamed.LoadingDialog;

/**
 * Success callback that keeps the submitted content so handleChangePasswordResponse gets both it and the
 * server response.
 */
final class HomeSubmitDialogResponseListener implements Response.Listener {
    final HomeActivity activity;

    HomeSubmitDialogResponseListener(HomeActivity activity, LoadingDialog dialog, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.content = content;
    }

    private final LoadingDialog dialog;
    private final String content;

    @Override
    public final void onResponse(Object response) {
        String responseString = (String) response;
        // The loading dialog closes before handling begins.
        dialog.dismiss();

        HomeActivity.handleChangePasswordResponse(activity, responseString, content);

    }
}
