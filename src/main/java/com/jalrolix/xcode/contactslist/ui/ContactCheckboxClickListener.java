/*
 * Toggles a contact's starred flag when its checkbox is tapped, and ignores blocked contacts. In
 * mode "2" it also keeps InsertContactListAdapter's static selectedCount in step with the flags.
 * InsertPhoneContactActivity's add-phone button appears on the first selection and is hidden again
 * when the count falls back to zero.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.activity.InsertPhoneContactActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class ContactCheckboxClickListener implements View.OnClickListener {

	final InsertContactListAdapter adapter;
	private final ContactObject contact;

	ContactCheckboxClickListener(InsertContactListAdapter contactListAdapter,
			ContactObject contact) {
		this.adapter = contactListAdapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(final View view) {
		if (!this.contact.getBlocked()) {
			if (!contact.getStarred()) {
				contact.setStarred(Boolean.valueOf(true));

				if (adapter.mode.equals("2")) {
					InsertContactListAdapter.selectedCount++;
					if (InsertPhoneContactActivity.addPhoneButton
							.getVisibility() == View.GONE) {
						InsertPhoneContactActivity.addPhoneButton
								.setVisibility(View.VISIBLE);
					}
				}

			} else {
				contact.setStarred(Boolean.valueOf(false));

				if (adapter.mode.equals("2")) {

					// The guard keeps the count from going negative. For example, with two
					// selected, unchecking one leaves 1 and the button stays; unchecking the last
					// gives 0 and hides it.
					if (InsertContactListAdapter.selectedCount > 0) {
						InsertContactListAdapter.selectedCount--;
						if (InsertContactListAdapter.selectedCount == 0) {
							if (InsertPhoneContactActivity.addPhoneButton != null) {
								InsertPhoneContactActivity.addPhoneButton
										.setVisibility(View.GONE);
							}
						}
					}
				}

			}
			// Redraws the rows so they show the new flag; a blocked contact skips this because
			// nothing changed.
			adapter.notifyDataSetChanged();
		}
	}
}
