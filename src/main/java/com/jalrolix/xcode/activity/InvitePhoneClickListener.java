/*
 * Collects the numbers of starred contacts, rewrites each into a leading-zero form, joins them
 * with semicolons and sends them in one insert-member request. With no network or no starred
 * contact, it only shows a toast.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InvitePhoneClickListener implements OnClickListener {
    final InsertPhoneContactActivity activity;
    
    InvitePhoneClickListener(InsertPhoneContactActivity act) {
        activity = act;
    }
    
	@Override
	public final void onClick(View v) {
        // Checked before any work, so nothing is collected while offline.
        if (!AppUtils.isNetworkAvailable(activity.context)) {
            AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection));
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < activity.contacts.size(); i++) {
            if (activity.contacts.get(i).getStarred()) {
                String sanitizedNumber = activity.contacts.get(i).getSanitizedNumber();
                // Prefixes are tested in this order. "+84123" becomes "0123", "84123" becomes
                // "0123" and "0084123" becomes "0123". A number that starts with 0, or with none
                // of these prefixes, keeps its value.
                if (sanitizedNumber.startsWith("+84")) {
                    sanitizedNumber = "0" + sanitizedNumber.substring(3);
                } else if (sanitizedNumber.startsWith("84")) {
                    sanitizedNumber = "0" + sanitizedNumber.substring(2);
                } else if (sanitizedNumber.startsWith("0084")) {
                    sanitizedNumber = "0" + sanitizedNumber.substring(4);
                } else if (sanitizedNumber.startsWith("0")) {
                    sanitizedNumber = "0" + sanitizedNumber.substring(1);
                }
                stringBuilder.append(sanitizedNumber);
                stringBuilder.append(";");
            }
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing separator, so "0123;0456;" is sent as "0123;0456".
            final String data = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            InsertPhoneContactActivity.sendInsertMemberRequest(activity, data);
        } else {
            AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_contact_select));
        }
	}
}
