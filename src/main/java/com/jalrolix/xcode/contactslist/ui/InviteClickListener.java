/*
 * Collects the starred contacts into semicolon-joined names and sanitized numbers, then opens the
 * invite confirmation, or an alert when nothing is selected.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteClickListener implements View.OnClickListener {
    final ContactHistoryFragment fragment;

    InviteClickListener(ContactHistoryFragment contactHistoryFragment) {
        fragment = contactHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Without a network it shows a toast and goes no further, so no dialog appears.
        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            String message = fragment.getResources().getString(R.string.no_connection);
            AppUtils.showCenteredToast(fragment.activity, message);
            return;
        }
        StringBuilder phoneNumbers = new StringBuilder();
        StringBuilder displayNames = new StringBuilder();
        for (int i = 0; i < fragment.contacts.size(); i++) {
            if (((ContactObject) fragment.contacts.get(i)).getStarred()) {
                displayNames.append(((ContactObject) fragment.contacts.get(i)).getName());
                displayNames.append(";");
                phoneNumbers.append(((ContactObject) fragment.contacts.get(i)).getSanitizedNumber());
                phoneNumbers.append(";");
            }
        }
        // Both builders grow together, so both drop their trailing separator here; for example,
        // "A;B;" becomes "A;B".
        if (displayNames.length() > 0) {
            displayNames.deleteCharAt(displayNames.length() - 1);
            phoneNumbers.deleteCharAt(phoneNumbers.length() - 1);
            ContactHistoryFragment.showInviteDialog(fragment, displayNames.toString(), phoneNumbers.toString());
            return;
        }
        ContactHistoryFragment.showNoContactSelectedAlert(fragment);
    }
}
