/*
 * Only the activity reference is stored, so clicks from any view it is attached to all lead to the
 * same logout confirmation prompt.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showLogoutConfirmDialog on the home activity.
 */
final class HomeReloadClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeReloadClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showLogoutConfirmDialog(activity);

    }
}
