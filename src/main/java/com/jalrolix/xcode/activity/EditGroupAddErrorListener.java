/*
 * Error callback for the add-member request: it closes the loading dialog shown for the request,
 * then shows the generic error toast.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.LoadingDialog;

final class EditGroupAddErrorListener implements Response.ErrorListener {
    private final LoadingDialog dialog;
    final EditGroupActivity activity;

    EditGroupAddErrorListener(EditGroupActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Dismissed first so the spinner does not stay over the screen after a failure.
        dialog.dismiss();
        AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
    }
}
