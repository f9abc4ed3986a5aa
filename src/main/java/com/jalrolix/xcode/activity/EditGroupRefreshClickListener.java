/*
 * Button handler of the group editor that hands off to the activity's add-member options with no
 * checks of its own.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Opens the add-member options through EditGroupActivity.showInsertMemberOptions.
 */
final class EditGroupRefreshClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupRefreshClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditGroupActivity.showInsertMemberOptions(activity);
    }
}
