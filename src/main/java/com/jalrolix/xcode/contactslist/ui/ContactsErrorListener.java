/*
 * On a failed contacts request, shows a generic error toast, marks the invite as pending and
 * restarts the fragment's sync task, the same recovery the response listener uses for non-zero
 * error codes.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class ContactsErrorListener implements Response.ErrorListener {
    final InviteContactFragment activity;

    ContactsErrorListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.showCenteredToast(activity.hostActivity, activity.getResources().getString(R.string.error));
        activity.pendingInvite = true;
        activity.restartSyncTask();
    }
}
