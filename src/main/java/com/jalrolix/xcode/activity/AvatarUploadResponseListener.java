/*
 * Receives the server's reply to an avatar upload, closes the progress dialog and passes the raw
 * response text on to the activity, which decides what to do with it.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;

final class AvatarUploadResponseListener implements Response.Listener<String> {

    final CreateStaticAvatarActivity activity;
    private final ProgressDialog progressDialog;

    AvatarUploadResponseListener(
            final CreateStaticAvatarActivity activity,
            final ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(final String response) {
        progressDialog.dismiss();
        activity.handleUploadResponse(response);
    }
}
