package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pressCustomTab with tab index 10.
 */
final class HomeFilterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeFilterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.pressCustomTab(10);

    }
}
