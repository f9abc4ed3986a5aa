package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * On a failed invite request, hides the progress indicator and shows a generic error toast.
 * Nothing is retried.
 */
final class InviteContactErrorListener implements Response.ErrorListener {
    final InviteContactFragment activity;

    InviteContactErrorListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        InviteContactFragment.hideProgress(activity, false, "");
        AppUtils.showCenteredToast(activity.hostActivity, activity.getResources().getString(R.string.error));
    }
}
