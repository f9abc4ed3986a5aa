/*
 * The view argument is not used, so every click makes the same call on the stored activity and the
 * listener can be shared.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showChangeNameDialog on the home activity.
 */
final class HomeSyncClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSyncClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showChangeNameDialog(activity);

    }
}
