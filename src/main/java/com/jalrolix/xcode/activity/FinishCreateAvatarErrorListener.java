package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * On a network or HTTP failure of the avatar install, closes the progress dialog and shows the
 * generic error toast with the application context.
 */
final class FinishCreateAvatarErrorListener implements Response.ErrorListener {
    private final ProgressDialog progressDialog;
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarErrorListener(FinishCreateAvatarActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        progressDialog.dismiss();
        AppUtils.showCenteredToast(activity.getApplicationContext(), activity.getResources().getString(R.string.error));
    }
}
