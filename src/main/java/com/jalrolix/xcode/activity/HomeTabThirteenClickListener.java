package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pressCustomTab with tab index 13.
 */
final class HomeTabThirteenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabThirteenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.pressCustomTab(13);

    }
}
