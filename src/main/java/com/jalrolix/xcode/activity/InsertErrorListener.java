/*
 * On a failed member-insert request, hides the contact screen's progress indicator and shows a
 * centered toast with the generic error string.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InsertErrorListener implements ErrorListener {
    final InsertPhoneContactActivity activity;
    
    InsertErrorListener(InsertPhoneContactActivity act) {
        activity = act;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Hidden first, so the screen does not stay blocked after the failure.
        activity.showProgress(false, "");
        AppUtils.showCenteredToast(activity.context, activity.context.getResources().getString(R.string.error));
    }
}
