/*
 * Closes the given dialog and starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra
 * set to true. Any activities above an existing HomeActivity in the task are finished, and
 * HomeActivity receives the intent.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

import unnamed.MessageDialog;

final class ExitClickListener implements View.OnClickListener {
    final GroupsFragment fragment;
    private final MessageDialog dialog;

    ExitClickListener(GroupsFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.fragment.appContext, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        this.fragment.startActivity(intent);
    }
}
