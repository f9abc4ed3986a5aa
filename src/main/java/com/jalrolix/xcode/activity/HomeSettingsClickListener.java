/*
 * Keeps just the activity reference; each click, from whichever view it is attached to, opens the
 * image-picking dialog through the static helper.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showPickImageDialog on the home activity.
 */
final class HomeSettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showPickImageDialog(activity);

    }
}
