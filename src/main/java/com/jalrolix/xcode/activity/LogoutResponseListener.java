package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

import unnamed.LoadingDialog;

/**
 * Forwards a logout reply to the activity after closing the loading dialog.
 */
final class LogoutResponseListener implements Listener<String> {
    final HomeActivity activity;
    private final LoadingDialog dialog;
    
    LogoutResponseListener(HomeActivity act, LoadingDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public final void onResponse(String response) {
        // Closed first, so the dialog is gone before handleLogoutResponse handles the reply.
        dialog.dismiss();
        HomeActivity.handleLogoutResponse(activity, response);
    }
}
