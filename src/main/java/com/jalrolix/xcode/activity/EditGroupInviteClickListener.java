/*
 * Reads the number typed in the insert-member dialog and rejects it when blank or when there is no
 * network. Otherwise it rewrites a country-code prefix to a leading 0 and passes the number to
 * updateGroup.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class EditGroupInviteClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupInviteClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = activity.insertMemberDialog.getInput().trim();
        if (phone == null || phone.equals("")) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.group_insert_no_phone));
        } else if (AppUtils.isNetworkAvailable(activity)) {
            // Each prefix is cut at its own length, so "+84912345678" and "0084912345678" both
            // become "0912345678". Numbers with none of these prefixes pass unchanged.
            if (phone.startsWith("+84")) {
                phone = "0" + phone.substring(3);
            } else if (phone.startsWith("84")) {
                phone = "0" + phone.substring(2);
            } else if (phone.startsWith("0084")) {
                phone = "0" + phone.substring(4);
            }
            EditGroupActivity.updateGroup(activity, phone);
        } else {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_connection));
        }
    }
}
