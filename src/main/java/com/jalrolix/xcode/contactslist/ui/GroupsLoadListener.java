/*
 * Receives the group list reply, hides the loading bar that loadGroups showed and passes the
 * String body to handleGroupsResponse, which fills the list and refreshes the view.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.android.volley.Response;

final class GroupsLoadListener implements Response.Listener {
    final GroupsFragment fragment;

    GroupsLoadListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onResponse(Object response) {
        String responseString = (String) response;
        fragment.loadingBar.setVisibility(View.GONE);
        GroupsFragment.handleGroupsResponse(fragment, responseString);
    }
}
