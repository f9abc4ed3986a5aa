/*
 * Receives a successful reply from the request it is attached to and passes the raw string, with
 * the home activity, to handleDefaultAvatarResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

import unnamed.LoadingDialog;

final class ShowResultListener implements Listener<String> {
    final HomeActivity activity;
    private final LoadingDialog dialog;

    ShowResultListener(HomeActivity act, LoadingDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public final void onResponse(String response) {
        // The loading dialog is closed first, before handleDefaultAvatarResponse handles the reply.
        dialog.dismiss();
        HomeActivity.handleDefaultAvatarResponse(activity, response);
    }
}
