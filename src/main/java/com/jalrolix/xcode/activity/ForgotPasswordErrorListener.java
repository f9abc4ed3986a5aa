/*
 * Handles a failed forgot-password request by hiding the activity's progress indicator and showing
 * a centred toast with the generic error string. The kind of failure is not examined.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class ForgotPasswordErrorListener implements Response.ErrorListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordErrorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.showProgress(false, "");
        AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
    }
}
