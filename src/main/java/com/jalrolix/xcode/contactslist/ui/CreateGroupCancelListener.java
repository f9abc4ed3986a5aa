/*
 * Closes the group-name input dialog without sending anything when its cancel button is pressed;
 * showInputDialog uses it for both create and rename.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class CreateGroupCancelListener implements View.OnClickListener {
    final GroupsFragment fragment;

    CreateGroupCancelListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.inputDialog.dismiss();
    }
}
