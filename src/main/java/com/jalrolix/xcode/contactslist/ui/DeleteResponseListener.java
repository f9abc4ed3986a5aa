/*
 * Receives the server's reply to a group-removal request, closes the wait dialog and hands the
 * reply to handleDeleteResponse, which removes the group from the list on success.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;

import unnamed.LoadingDialog;

final class DeleteResponseListener implements Response.Listener {
    final GroupsFragment fragment;
    private final LoadingDialog dialog;

    DeleteResponseListener(GroupsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    final public void onResponse(Object response) {
        String responseString = (String) response;
        dialog.dismiss();
        GroupsFragment.handleDeleteResponse(fragment, responseString);
    }
}
