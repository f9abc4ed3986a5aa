/*
 * Handles a tap in a choice dialog. The dialog is closed first, then the first item opens the
 * camera and any other item opens the gallery.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import unnamed.ChoiceDialog;

final class StaticAvatarDialogItemClickListener implements OnItemClickListener {

    final CreateStaticAvatarActivity activity;
    private final ChoiceDialog        dialog;

    StaticAvatarDialogItemClickListener(final CreateStaticAvatarActivity activity,
            final ChoiceDialog dialog) {

        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1,
            final int position, final long arg3) {
        dialog.dismiss();
        // Only position 0 goes to the camera, and every other position goes to the gallery.
        if (position == 0) {
            activity.openCamera();
        } else {
            activity.openGallery();
        }
    }
}
