/*
 * Dialog click listener whose onClick does nothing. It keeps a reference to the owning fragment
 * but never uses it.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ContactHistoryFragment owner;

    NoOpDialogClickListener(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
    }
}
