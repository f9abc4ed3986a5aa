package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class HistoryInviteErrorListener implements Response.ErrorListener {
    final ContactHistoryFragment owner;

    HistoryInviteErrorListener(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * Any Volley failure, timeout or HTTP error alike, dismisses the progress and shows the same
     * generic error toast. The error detail is discarded.
     */
    public final void onErrorResponse(VolleyError paramVolleyError) {
        ContactHistoryFragment.dismissProgress(owner, false, "");
        AppUtils.showCenteredToast(owner.activity, owner.getResources().getString(R.string.error));
    }
}
