package com.jalrolix.xcode.activity;

import com.android.volley.Response;

import unnamed.LoadingDialog;

/**
 * Success callback that carries avatarName so handleChangeNameResponse gets it with the reply. Closes
 * the loading dialog first.
 */
final class HomeRenameResponseListener implements Response.Listener {
    final HomeActivity activity;

    HomeRenameResponseListener(HomeActivity activity, LoadingDialog dialog, String avatarName) {
        this.activity = activity;
        this.dialog = dialog;
        this.avatarName = avatarName;
    }

    private final LoadingDialog dialog;
    private final String avatarName;

    @Override
    public final void onResponse(Object response) {
        String responseString = (String) response;
        dialog.dismiss();

        HomeActivity.handleChangeNameResponse(activity, avatarName, responseString);

    }
}
