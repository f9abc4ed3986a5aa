package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class GroupsClearSearchClickListener implements View.OnClickListener {
    final GroupsFragment fragment;

    GroupsClearSearchClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clears the static search field's text in place.
        GroupsFragment.searchEditText.getText().clear();
    }
}
