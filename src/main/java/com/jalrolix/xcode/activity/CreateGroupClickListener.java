package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CreateGroupClickListener implements OnClickListener {
    final HomeGroupActivity activity;

    CreateGroupClickListener(HomeGroupActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        // All the work is delegated to showInstallAvatarsConfirm on the group activity.
        HomeGroupActivity.showInstallAvatarsConfirm(activity);
    }
}
