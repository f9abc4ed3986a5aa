/*
 * Asks for confirmation before a sync by registering SyncConfirmClickListener and
 * SyncCancelClickListener with the dialog, each holding the dialog so it can close it.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import unnamed.ConfirmDialog;

final class SyncButtonClickListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	SyncButtonClickListener(ContactsListFragment contactsListFragment) {
		this.fragment = contactsListFragment;
	}
	@Override public final void onClick(View view) {
		ConfirmDialog cDialog = new ConfirmDialog(this.fragment.activity, this.fragment.getResources().getString(R.string.st_confirm_synchronous));
		cDialog.setButtonListeners(new SyncConfirmClickListener(this.fragment, cDialog), new SyncCancelClickListener(this.fragment, cDialog));
		cDialog.show();
	}
}
