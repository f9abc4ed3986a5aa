package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pressSettings on the home activity.
 */
final class HomeSettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.pressSettings();

    }
}
