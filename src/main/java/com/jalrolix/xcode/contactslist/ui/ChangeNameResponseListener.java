/*
 * Receives the server's reply to a create-or-rename group request, clears both wait indicators and
 * passes the reply to GroupsFragment.handleGroupNameResponse, which parses it and reloads the
 * list.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.android.volley.Response;

import unnamed.LoadingDialog;

final class ChangeNameResponseListener implements Response.Listener {
    final GroupsFragment fragment;
    private final LoadingDialog dialog;

    ChangeNameResponseListener(GroupsFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    final public void onResponse(Object response) {
        // The request is a StringRequest, so the body arrives as a String.
        String responseString = (String) response;
        fragment.loadingBar.setVisibility(View.GONE);
        dialog.dismiss();
        GroupsFragment.handleGroupNameResponse(fragment, responseString);
    }
}
