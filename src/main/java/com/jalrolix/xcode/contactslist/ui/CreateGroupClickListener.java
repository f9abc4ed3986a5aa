/*
 * Confirms the group-name input dialog. It closes the dialog, then sends a create or rename
 * request if the trimmed name is non-empty and the network is up; otherwise it shows a centered
 * message.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class CreateGroupClickListener implements View.OnClickListener {
    final GroupsFragment fragment;

    CreateGroupClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        fragment.inputDialog.dismiss();
        // Leading and trailing spaces are dropped, so a name made only of spaces counts as empty:
        // "  " becomes "" and shows the insert-name prompt.
        String groupName = fragment.inputDialog.getInputText().trim();
        if (groupName != null && !groupName.equals("")) {
            if (AppUtils.isNetworkAvailable(fragment.appContext)) {
                // Whether this creates or renames is decided by fragment.actionMode inside
                // sendGroupNameRequest.
                GroupsFragment.sendGroupNameRequest(fragment, groupName);
            } else {
                AppUtils.showCenteredMessage(fragment.appContext, fragment.appContext.getResources().getString(R.string.no_connection));
            }
        } else {
            AppUtils.showCenteredMessage(fragment.appContext, fragment.getResources().getString(R.string.group_insert_input));
        }
    }
}
