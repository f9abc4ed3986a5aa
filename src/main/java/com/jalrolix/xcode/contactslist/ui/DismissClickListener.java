/*
 * Closes the given MessageDialog on click; showInviteDialog attaches it as the invite dialog's
 * second button, so choosing it sends nothing.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import unnamed.MessageDialog;

final class DismissClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final ContactHistoryFragment fragment;

    DismissClickListener(ContactHistoryFragment contactHistoryFragment, MessageDialog messageDialog) {
        fragment = contactHistoryFragment;
        dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
