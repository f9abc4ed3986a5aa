package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.model.Groups;

/**
 * Only groups of type 1 or 2 open; a tap on any other type does nothing.
 */
final class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsFragment fragment;

    GroupListItemClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position must index the list the adapter shows: filteredGroups while searching,
        // groups otherwise.
        if(this.fragment.isSearching) {
            if(((Groups) this.fragment.filteredGroups.get(position)).getType ()== 2 ||  ((Groups) this.fragment.filteredGroups.get(position)).getType ()== 1) {
                GroupsFragment.showGroupOptions(this.fragment, this.fragment.appContext,  (Groups) this.fragment.filteredGroups.get(position));
            }
        } else if( ((Groups) this.fragment.groups.get(position)).getType ()== 2 ||  ((Groups) this.fragment.groups.get(position)).getType ()== 1) {
            GroupsFragment.showGroupOptions(this.fragment, this.fragment.appContext,  (Groups) this.fragment.groups.get(position));
        }

    }
}
