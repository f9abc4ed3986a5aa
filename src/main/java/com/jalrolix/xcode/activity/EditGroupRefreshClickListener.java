package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Reloads the contact list through EditGroupActivity.refreshContacts.
 */
final class EditGroupRefreshClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupRefreshClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditGroupActivity.refreshContacts(activity);
    }
}
