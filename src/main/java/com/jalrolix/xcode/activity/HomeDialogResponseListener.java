package com.jalrolix.xcode.activity;

import com.android.volley.Response;

import unnamed.LoadingDialog;

/**
 * Success callback that carries desc so handleChangeStatusResponse gets it with the response. Closes the
 * loading dialog first.
 */
final class HomeDialogResponseListener implements Response.Listener {
    final HomeActivity activity;

    HomeDialogResponseListener(HomeActivity activity, LoadingDialog dialog, String desc) {
        this.activity = activity;
        this.dialog = dialog;
        this.desc = desc;
    }

    private final LoadingDialog dialog;
    private final String desc;

    @Override
    public final void onResponse(Object response) {
        String responseString = (String) response;
        dialog.dismiss();

        HomeActivity.handleChangeStatusResponse(activity, desc, responseString);

    }
}
