/*
 * Applies the same toggle as the checkbox listener when the whole row is tapped. A non-blocked
 * contact's starred flag flips, and in mode "2" selectedCount and the add-phone button follow it.
 * The button slides in from the bottom on the first selection and slides out when the last one is
 * cleared. Blocked contacts are left untouched and the list is not redrawn.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.InsertPhoneContactActivity;
import com.jalrolix.xcode.contactslist.util.ContactObject;

final class ContactItemClickListener implements View.OnClickListener {

	final InsertContactListAdapter adapter;
	private final ContactObject contact;

	ContactItemClickListener(InsertContactListAdapter contactListAdapter,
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
					// ContactCheckboxClickListener changes this same static counter, so row taps
					// and checkbox taps must each move it by exactly one per flag flip.
					InsertContactListAdapter.selectedCount++;
					if (InsertPhoneContactActivity.addPhoneButton
							.getVisibility() == View.GONE) {
						InsertPhoneContactActivity.addPhoneButton
								.setVisibility(View.VISIBLE);

						// The animation runs only when the button was hidden, so later selections
						// do not replay the slide-in.
						InsertPhoneContactActivity.addPhoneButton
								.startAnimation(AnimationUtils.loadAnimation(
										adapter.context,
										R.anim.slide_in_bottom));
					}
				}

			} else {
				contact.setStarred(Boolean.valueOf(false));

				if (adapter.mode.equals("2")) {

					if (InsertContactListAdapter.selectedCount > 0) {
						InsertContactListAdapter.selectedCount--;
						if (InsertContactListAdapter.selectedCount == 0) {
							if (InsertPhoneContactActivity.addPhoneButton != null) {
								InsertPhoneContactActivity.addPhoneButton
										.setVisibility(View.GONE);

								InsertPhoneContactActivity.addPhoneButton
										.startAnimation(AnimationUtils
												.loadAnimation(
														adapter.context,
														R.anim.slide_out_bottom));
							}
						}
					}
				}

			}
			adapter.notifyDataSetChanged();
		}
	}
}
