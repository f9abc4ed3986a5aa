/*
 * Reads the JSON reply of the avatar-install request and turns its errorCode into a toast, a retry
 * dialog or the finishing step. The progress dialog is closed in every case.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

/**
 * Handles the avatar-install reply. errorCode "0" shows the server message and calls
 * finishWithResult, "401" opens the retry dialog, and other codes show the message.
 */
final class FinishCreateAvatarResponseListener implements Response.Listener<String> {
    private final ProgressDialog progressDialog;
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarResponseListener(FinishCreateAvatarActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // An empty body skips parsing and shows the mes_error toast.
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                // A body that is not JSON, or that lacks errorCode or message, throws; the catch
                // then shows the same mes_error toast.
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredToast(activity.getApplicationContext(), object.getString("message"));
                    FinishCreateAvatarActivity.finishWithResult(activity);
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(activity);
                } else {
                    AppUtils.showCenteredToast(activity.getApplicationContext(), object.getString("message"));
                }
            } else {
                AppUtils.showCenteredToast(activity.getApplicationContext(), activity.getResources().getString(R.string.mes_error));
            }
        } catch (Exception ignored) {
            AppUtils.showCenteredToast(activity.getApplicationContext(), activity.getResources().getString(R.string.mes_error));
        } finally {
            // In finally, so the progress dialog closes on success, server errors and parse
            // failures alike.
            progressDialog.dismiss();
        }
    }
}
