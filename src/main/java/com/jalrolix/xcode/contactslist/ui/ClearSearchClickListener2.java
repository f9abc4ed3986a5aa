package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class ClearSearchClickListener2 implements View.OnClickListener {
    final GroupsFragment fragment;

    ClearSearchClickListener2(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clears the static search field's text in place.
        GroupsFragment.searchEditText.getText().clear();
    }
}
