/*
 * Opens HomeGroupActivity for the current group code and marks the launch with type_create 1.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

final class EditGroupCreateGroupClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupCreateGroupClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, HomeGroupActivity.class);
        // groupCode is passed under the "id" key.
        intent.putExtra("id", activity.groupCode);
        intent.putExtra("type_create", 1);
        activity.startActivity(intent);
    }
}
