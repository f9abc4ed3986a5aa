/*
 * Error callback that first removes the loading dialog it holds and then lets the activity display
 * its common error message. The two steps run in that order for every failure.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.LoadingDialog;

final class HomeUploadErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeUploadErrorListener(HomeActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final LoadingDialog dialog;

    @Override
    public final void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        activity.showErrorMessage();
    }
}
