package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Save button: calls create with null or zero for every argument.
 */
final class CreateDynamicAvatarSaveClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;

    CreateDynamicAvatarSaveClickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.create(null, 0, 0, 0,null);

    }
}
