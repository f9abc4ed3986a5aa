/*
 * Starts an invite from the invite screen when the network is up: it joins the name and number of
 * every starred contact into semicolon-separated strings and opens the invite dialog for them, or,
 * if none is starred, opens it for the number typed in the search field.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteSelectedClickListener implements View.OnClickListener {
    final InviteContactFragment activity;

    InviteSelectedClickListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity.activity)) {
        	AppUtils.showCenteredToast(activity.hostActivity, activity.getResources().getString(R.string.no_connection));
        	return;
		}

		StringBuilder nameBuilder = new StringBuilder();
		StringBuilder phoneBuilder = new StringBuilder();
		for (int i = 0; i < activity.contactList.size(); i++) {
			if (activity.contactList.get(i).getStarred()) {
				nameBuilder.append(activity.contactList.get(i).getName());
				nameBuilder.append(";");
				String strPhone = activity.contactList.get(i).getSanitizedNumber();
				// Numbers with the 84 prefix are put in local form, e.g. +84901234567 and
				// 84901234567 both become 0901234567.
				if(strPhone.startsWith("+84")) {
					strPhone = "0" + strPhone.substring(3);
				} else if(strPhone.startsWith("84")) {
					strPhone = "0" + strPhone.substring(2);
				}
				phoneBuilder.append(strPhone);
				phoneBuilder.append(";");
			}
		}
		// Each starred contact adds one entry to both builders, so both end in a semicolon that is
		// removed here.
		if(nameBuilder.length() > 0) {
			nameBuilder.deleteCharAt(nameBuilder.length() - 1);
			phoneBuilder.deleteCharAt(phoneBuilder.length() - 1);
			InviteContactFragment.showInviteDialog(activity, nameBuilder.toString(), phoneBuilder.toString(), true);
		} else {
			//Invite number
			String strPhone = InviteContactFragment.searchEdit.getText().toString().trim();
			// The typed number reaches the dialog only if AppUtils.isValidPassword accepts it;
			// otherwise an invalid-number toast is shown.
			if(AppUtils.isValidPassword(strPhone)) {
				InviteContactFragment.showInviteDialog(activity, "", strPhone, false);
			} else {
				AppUtils.showCenteredToast(activity.activity, activity.activity.getResources().getString(R.string.contact_invite_invalid_number));
			}
		}
	}
}
