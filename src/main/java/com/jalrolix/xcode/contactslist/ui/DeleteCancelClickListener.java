/*
 * Closes the delete confirmation dialog when its cancel button is pressed, leaving the group and
 * the list unchanged.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class DeleteCancelClickListener implements View.OnClickListener {
    final GroupsFragment fragment;

    DeleteCancelClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }
}
