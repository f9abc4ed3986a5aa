/*
 * Reacts to a choice in the add-member menu of the group editor by closing the menu first, then
 * opening either the number dialog or the contact picker.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;

import unnamed.ChoiceDialog;

/**
 * Handles the group options menu: position 0 opens the dialog for typing a number, 1 opens the
 * phone-contact picker, and any other position only closes the dialog.
 */
final class EditGroupMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final ChoiceDialog dialog;
    final EditGroupActivity activity;

    EditGroupMenuItemClickListener(EditGroupActivity activity, ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long index) {
        dialog.dismiss();
        if (position == 0) {
            // The dialog opens with an empty input, bound to the group's id.
            EditGroupActivity.showInsertMemberDialog(activity, "", activity.group.getGroupId());
        } else if (position == 1) {
            Intent inIntent = new Intent(activity, InsertPhoneContactActivity.class);
            // The picker gets the numbers already in the group, the group type and its id. Its
            // result comes back to the activity's onActivityResult with request code 3.
            inIntent.putStringArrayListExtra("phone", activity.allPhoneNumbers);
            inIntent.putExtra("type", activity.group.getType());
            inIntent.putExtra("group_id", activity.group.getGroupId());
            activity.startActivityForResult(inIntent, 3);
            // Called right after startActivityForResult so the slide animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        } else {
            dialog.dismiss();
        }
    }
}
