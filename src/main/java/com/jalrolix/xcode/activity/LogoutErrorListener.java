/*
 * On a failed logout request, closes the loading dialog, then asks the home activity to show its
 * generic error message.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import unnamed.LoadingDialog;

final class LogoutErrorListener implements ErrorListener {
    final HomeActivity activity;
    private final LoadingDialog dialog;
    
    LogoutErrorListener(HomeActivity act, LoadingDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Closed first, so the loading dialog does not cover the error.
        dialog.dismiss();
        activity.showErrorMessage();
    }
}
