package com.jalrolix.xcode.activity;

import android.text.TextUtils;
import android.view.View;

import unnamed.AvatarDbHelper;
import unnamed.ConfirmDialog;

/**
 * Confirm button of the "done" dialog: closes it and installs the checked avatars for the group,
 * sending their ids (as kept by AvatarDbHelper) joined by commas.
 */
final class InstallAvatarsPositiveListener implements View.OnClickListener {
    final HomeGroupActivity activity;
    private final ConfirmDialog dialog;

    InstallAvatarsPositiveListener(HomeGroupActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        HomeGroupActivity.sendInstallAvatarsRequest(activity,
                TextUtils.join(",", new AvatarDbHelper(activity).loadAll()));
    }
}
