package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;

final class DynamicAvatarUploadResponseListener implements Response.Listener<String> {
    final CreateDynamicAvatarActivity activity;
    private final ProgressDialog progressDialog;

    DynamicAvatarUploadResponseListener(CreateDynamicAvatarActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(String response) {
        // The progress dialog closes before the activity handles the response, whatever that
        // handling does.
        progressDialog.dismiss();
        CreateDynamicAvatarActivity.handleUploadResponse(activity, response);
    }
}
