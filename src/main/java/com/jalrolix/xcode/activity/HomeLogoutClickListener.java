package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pressLogout on the home activity.
 */
final class HomeLogoutClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeLogoutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.pressLogout();

    }
}
