/*
 * Closes the sync confirmation dialog on click without sending anything or changing fragment
 * state.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import unnamed.ConfirmDialog;

final class SyncCancelClickListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	private final ConfirmDialog dialog;
	SyncCancelClickListener(ContactsListFragment contactsListFragment, ConfirmDialog cDialog) {
		this.fragment = contactsListFragment;
		this.dialog = cDialog;
	}
	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
