package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pressSyncUploadError on the home activity.
 */
final class HomeSyncClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSyncClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.pressSyncUploadError();

    }
}
