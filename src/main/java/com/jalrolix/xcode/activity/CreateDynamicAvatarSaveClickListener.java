package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Add-text menu: opens the text editor empty, with null or zero for every argument.
 */
final class CreateDynamicAvatarSaveClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;

    CreateDynamicAvatarSaveClickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        CreateDynamicAvatarActivity.showTextEditor(activity, null, 0, 0, 0,null);

    }
}
