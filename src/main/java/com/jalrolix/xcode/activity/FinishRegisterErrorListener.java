/*
 * Failure callback of the registration request: hides the progress through dismissProgress, then
 * shows the generic error toast using the activity's context field.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class FinishRegisterErrorListener implements Response.ErrorListener {
    final FinishRegisterActivity activity;

    FinishRegisterErrorListener(FinishRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FinishRegisterActivity.dismissProgress(activity, false, "");
        AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
    }
}
