/*
 * With the network up, joins every starred contact's name and number into semicolon-separated
 * strings and opens the fragment's invite dialog for them; if none is starred it shows a
 * no-selection toast and does not fall back to a typed number.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class SendInviteClickListener implements View.OnClickListener {
    final InviteContactFragment activity;

    SendInviteClickListener(InviteContactFragment activity2) {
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
				// Numbers with the 84 prefix are put in local form, e.g. +84901234567 becomes
				// 0901234567.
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
			AppUtils.showCenteredToast(activity.hostActivity, activity.getResources().getString(R.string.no_contact_select));
		}
	}
}
