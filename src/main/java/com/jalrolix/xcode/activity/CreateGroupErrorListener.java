/*
 * Handles a failed create-group request by closing the progress dialog shown during the call and
 * showing a short toast with the error string.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class CreateGroupErrorListener implements ErrorListener {
    private final ProgressDialog progressDialog;
    final HomeGroupActivity activity;

    CreateGroupErrorListener(HomeGroupActivity act, ProgressDialog dlg) {
        activity = act;
        progressDialog = dlg;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Closed first, so the spinner does not stay up after a failure.
        progressDialog.dismiss();
        Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
