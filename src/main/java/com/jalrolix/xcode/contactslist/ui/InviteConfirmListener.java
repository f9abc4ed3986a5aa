/*
 * The confirm button of the invite dialog closes it and then sends the stored numbers through
 * sendInvite, but only when a network is available.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.MessageDialog;

final class InviteConfirmListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final ContactHistoryFragment fragment;
    private final String phoneNumbers;

    InviteConfirmListener(ContactHistoryFragment contactHistoryFragment, MessageDialog messageDialog, String numbers) {
        fragment = contactHistoryFragment;
        dialog = messageDialog;
        phoneNumbers = numbers;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the network check, so when offline it still closes and a toast
        // appears instead.
        dialog.dismiss();
        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            String message = fragment.getResources().getString(R.string.no_connection);
            AppUtils.showCenteredToast(fragment.activity, message);
            return;
        }
        ContactHistoryFragment.sendInvite(fragment, phoneNumbers);
    }
}
