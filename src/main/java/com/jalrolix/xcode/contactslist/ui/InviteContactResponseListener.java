package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;

final class InviteContactResponseListener implements Response.Listener<String> {
    final InviteContactFragment activity;

    InviteContactResponseListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onResponse(String response) {
        // The progress indicator is hidden before the response is handled, so it clears whatever
        // the body holds.
        InviteContactFragment.hideProgress(activity, false, "");
        InviteContactFragment.handleContactStatusResponse(activity, response);
    }
}
