package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;

import unnamed.LoadingDialog;

/**
 * Keeps the uploaded bitmap so handleChangeAvatarResponse can use it with the server reply. The loading
 * dialog closes first.
 */
final class HomeAvatarUploadResponseListener implements Response.Listener {
    final HomeActivity activity;

    HomeAvatarUploadResponseListener(HomeActivity activity, LoadingDialog dialog, Bitmap avatar) {
        this.activity = activity;
        this.dialog = dialog;
        this.avatar = avatar;
    }

    private final Bitmap avatar;
    private final LoadingDialog dialog;

    @Override
    public final void onResponse(Object response) {
        String responseString = (String) response;
        dialog.dismiss();
        
        HomeActivity.handleChangeAvatarResponse(activity, avatar, responseString);

    }
}
