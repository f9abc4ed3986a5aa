/*
 * Keeps only the activity reference and no state of its own, so one instance can serve any number
 * of views and clicks.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showChangePasswordDialog on the home activity.
 */
final class HomeLogoutClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeLogoutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showChangePasswordDialog(activity);

    }
}
