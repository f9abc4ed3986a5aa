package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class ResetSearchClickListener implements View.OnClickListener {
    final GroupsFragment fragment;

    ResetSearchClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.actionMode = 1;
        // actionMode is set before the create dialog opens with an empty name.
        GroupsFragment.showInputDialog(this.fragment, "");
    }
}
