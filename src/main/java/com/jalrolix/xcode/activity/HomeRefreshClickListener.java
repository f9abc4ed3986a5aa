/*
 * Each click, whichever view it comes from, hands the activity to showRegisterDeviceDialog; the
 * listener stores nothing but that activity reference.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showRegisterDeviceDialog on the home activity.
 */
final class HomeRefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showRegisterDeviceDialog(activity);

    }
}
