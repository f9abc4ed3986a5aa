/*
 * Collects the starred contacts of the group editor and asks to confirm deleting them. It passes
 * both the list and their sanitized numbers joined by ';'.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;

final class EditGroupSelectedClickListener implements View.OnClickListener {
    final EditGroupActivity activity;

    EditGroupSelectedClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ContactObject> list = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < activity.contactObjects.size(); i++) {
            if (((ContactObject) activity.contactObjects.get(i)).getStarred()) {
                list.add((ContactObject) activity.contactObjects.get(i));
                builder.append(((ContactObject) activity.contactObjects.get(i)).getSanitizedNumber());
                builder.append(";");
            }
        }
        if (list.size() > 0) {
            // Drops the trailing ';', so "0901;0902;" becomes "0901;0902". The size check keeps
            // this from running on an empty builder, where index -1 would throw.
            builder.deleteCharAt(builder.length() - 1);
            EditGroupActivity.confirmDeleteMembers(activity, list, builder.toString());
        }
    }
}
