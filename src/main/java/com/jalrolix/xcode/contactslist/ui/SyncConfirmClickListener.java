/*
 * Runs the confirmed sync: it closes the dialog, then sends the numbers of selectedContacts, not
 * localContacts, with progress and toasts on.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.ConfirmDialog;

final class SyncConfirmClickListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	private final ConfirmDialog dialog;
	SyncConfirmClickListener(ContactsListFragment contactsListFragment, ConfirmDialog cDialog) {
		this.fragment = contactsListFragment;
		this.dialog = cDialog;
	}
	/**
	 * The dialog closes first so the no-network toast shows on its own; without network nothing
	 * else happens and the search field keeps its text.
	 */
	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		if (!AppUtils.isNetworkAvailable(this.fragment.context)) {
			AppUtils.showCenteredToast(this.fragment.activity, this.fragment.getResources().getString(R.string.no_connection));
			return;
		}
		// Clearing the search fires the fragment's onTextChanged before the numbers are read.
		ContactsListFragment.searchEditText.setText("");
		if (this.fragment.selectedContacts != null && this.fragment.selectedContacts.size() > 0) {
			StringBuilder phoneNumbers = new StringBuilder();

			// Two selected contacts 0911 and 0922 produce 0911;0922 after the trailing semicolon
			// is dropped.
			for (int i = 0; i < this.fragment.selectedContacts.size(); ++i) {
				ContactObject item = (ContactObject) this.fragment.selectedContacts.get(i);
				phoneNumbers.append(item.getSanitizedNumber());
				phoneNumbers.append(";");
			}

			if (phoneNumbers.length() > 0) {
				phoneNumbers.deleteCharAt(phoneNumbers.length() - 1);
				this.fragment.requestSync(phoneNumbers.toString(), true);
			}
			else {
				AppUtils.showCenteredToast(this.fragment.activity, this.fragment.getResources().getString(R.string.no_contact_select));
			}
		}
		else {
			AppUtils.showCenteredToast(this.fragment.activity, this.fragment.getResources().getString(R.string.no_contact_select));
		}
	}
}
