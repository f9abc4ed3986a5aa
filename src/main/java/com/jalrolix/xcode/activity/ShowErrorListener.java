/*
 * When the request fails, closes the loading dialog and then asks the home activity to show its
 * generic error message.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import unnamed.LoadingDialog;

final class ShowErrorListener implements ErrorListener {
    final HomeActivity activity;
    private final LoadingDialog dialog;
    
    ShowErrorListener(HomeActivity act, LoadingDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        activity.showErrorMessage();
    }
}
