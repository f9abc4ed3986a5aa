/*
 * Failure callback of the remove-members request: hides the progress indicator and shows the
 * generic error toast, leaving the member lists untouched.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class EditGroupRemoveErrorListener implements Response.ErrorListener {
    final EditGroupActivity activity;

    EditGroupRemoveErrorListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Hidden here because the response listener's finally block does not run when the request
        // fails.
        activity.showProgress(false, "");
        AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
    }
}
