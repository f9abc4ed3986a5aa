/*
 * Handles the confirm button of the delete dialog for one group id. It closes the dialog and, when
 * the network is available, sends the removal request; offline it only shows a no-connection
 * message.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final GroupsFragment fragment;
    /**
     * Captured when showDeleteDialog builds the dialog, so each dialog deletes the group it was
     * opened for.
     */
    private final String groupId;

    DeleteConfirmClickListener(GroupsFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    final public void onClick(View v) {
        fragment.deleteDialog.dismiss();
        if (AppUtils.isNetworkAvailable(fragment.appContext)) {
            GroupsFragment.sendDeleteRequest(fragment, groupId);
        } else {
            AppUtils.showCenteredMessage(fragment.appContext, fragment.appContext.getResources().getString(R.string.no_connection));
        }
    }
}
