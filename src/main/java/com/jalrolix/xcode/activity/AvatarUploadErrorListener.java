/*
 * Handles a failed avatar upload: it closes the progress dialog shown for the upload and shows a
 * centered toast with the app's generic error text.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class AvatarUploadErrorListener implements Response.ErrorListener {

    final CreateStaticAvatarActivity activity;
    private final ProgressDialog progressDialog;

    AvatarUploadErrorListener(
            final CreateStaticAvatarActivity activity,
            final ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(final VolleyError arg0) {
        // The dialog is closed before the toast so it does not stay on screen, and the details in
        // the VolleyError are not used.
        progressDialog.dismiss();
        AppUtils.showCenteredToast(activity, activity.getResources()
                .getString(R.string.error));
    }
}
