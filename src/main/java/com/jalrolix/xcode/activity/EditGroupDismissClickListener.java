/*
 * Closes the insert-member dialog held by the activity without reading its input or sending
 * anything.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class EditGroupDismissClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupDismissClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.insertMemberDialog.dismiss();
    }
}
