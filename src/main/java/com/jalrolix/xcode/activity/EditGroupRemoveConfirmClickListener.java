/*
 * Confirm button of the remove-members dialog. It closes the dialog, then calls deleteMembers with
 * the chosen contacts and their number string if the network is up; otherwise it shows the
 * no-connection toast.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

import unnamed.ConfirmDialog;

final class EditGroupRemoveConfirmClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final EditGroupActivity activity;
    private final ArrayList contacts;
    private final String phones;

    EditGroupRemoveConfirmClickListener(EditGroupActivity activity, ConfirmDialog dialog, ArrayList contacts, String phones) {
        this.activity = activity;
        this.dialog = dialog;
        this.contacts = contacts;
        this.phones = phones;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed before this check, so it closes in both branches.
        if (AppUtils.isNetworkAvailable(activity.context)) {
            EditGroupActivity.deleteMembers(activity, contacts, phones);
        } else {
            AppUtils.showCenteredToast(activity.context, activity.context.getResources().getString(R.string.no_connection));
        }
    }
}
