/*
 * Acts on the option a user picks from the choice dialog that showGroupOptions opens for one
 * group. For a normal group (type 1), the picked position selects editing, opening the group home,
 * renaming or deleting. Any other type opens the edit screen directly, with its type attached.
 * Before leaving for another screen, it clears the search box and the search flag so the list is
 * unfiltered on return.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.activity.HomeGroupActivity;
import com.jalrolix.xcode.model.Groups;

import unnamed.ChoiceDialog;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsFragment fragment;
    private final ChoiceDialog dialog;
    private final Groups group;

    GroupItemClickListener(GroupsFragment fragment, ChoiceDialog dialog, Groups group) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    final public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        // For type 1 groups, position 0 edits, 1 opens the group home, 2 renames and 3 deletes;
        // the positions follow the option_groups array that showGroupOptions picks for type 1.
        if (group.getType() == 1) {
            if (position == 0) {
                fragment.isSearching = false;
                fragment.searchEditText.setText("");
                Intent intent = new Intent(fragment.appContext, EditGroupActivity.class);
                intent.putExtra("group_object", group);
                fragment.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
            if (position == 1) {
                fragment.searchEditText.setText("");
                fragment.isSearching = false;
                Intent intent = new Intent(fragment.appContext, HomeGroupActivity.class);
                intent.putExtra("id", group.getGroupId());
                fragment.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
            if (position == 3) {
                GroupsFragment.showDeleteDialog(fragment, group.getGroupId(), group.getName());
            }
            if (position == 2) {
                // Rename mode 2 and the selected id must be set before the input dialog opens,
                // because GroupRequest reads both when it builds the request body.
                fragment.actionMode = 2;
                fragment.selectedGroupId = group.getGroupId();
                GroupsFragment.showInputDialog(fragment, group.getName());
            }
        } else {
            Intent intent = new Intent(fragment.appContext, EditGroupActivity.class);
            intent.putExtra("group_object", group);
            intent.putExtra("type", group.getType());
            fragment.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
}
