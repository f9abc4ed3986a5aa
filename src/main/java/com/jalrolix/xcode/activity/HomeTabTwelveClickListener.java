/*
 * The clicked view is disregarded and nothing is stored except the activity, so each click repeats
 * the identical menu selection.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 12.
 */
final class HomeTabTwelveClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabTwelveClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 12);

    }
}
