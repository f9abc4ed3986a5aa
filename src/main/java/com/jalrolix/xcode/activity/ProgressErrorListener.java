/*
 * On a Volley failure for the like request, it closes the progress dialog and shows the generic
 * error toast.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Show error
 * 
 */
final class ProgressErrorListener implements ErrorListener {
    final DetailAvatarActivity activity;
    private final ProgressDialog dialog;

    ProgressErrorListener(DetailAvatarActivity a, ProgressDialog p) {
        activity = a;
        dialog = p;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before the toast so the spinner never outlives the failed
        // request.
        dialog.dismiss();
        AppUtils.showCenteredToast(activity.getApplicationContext(),
                activity.getResources().getString(R.string.error));
    }
}
