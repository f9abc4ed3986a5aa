/*
 * Volley success callback that first dismisses the owner's progress dialog, then passes the reply
 * body to ContactHistoryFragment.handleInviteResponse.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;

final class LoadSuccessListener implements Response.Listener<String> {
    final ContactHistoryFragment owner;

    LoadSuccessListener(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    public final void onResponse(String paramString) {
        ContactHistoryFragment.dismissProgress(owner, false, "");
        ContactHistoryFragment.handleInviteResponse(owner, paramString);
    }
}
