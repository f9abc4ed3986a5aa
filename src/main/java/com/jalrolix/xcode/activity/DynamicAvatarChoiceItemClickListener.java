package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ChoiceDialog;

final class DynamicAvatarChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final CreateDynamicAvatarActivity activity;
    private final ChoiceDialog dialog;

    DynamicAvatarChoiceItemClickListener(CreateDynamicAvatarActivity activity, ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed before either picker starts.
        dialog.dismiss();
        // Row 0 opens the camera; every other row opens the gallery.
        if (position == 0) {
            CreateDynamicAvatarActivity.pickFromCamera(activity);
        } else {
            CreateDynamicAvatarActivity.pickFromGallery(activity);
        }
    }
}
