/*
 * Ignores which view was clicked and keeps no state, so every click, however many there are,
 * selects the same home menu entry.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 9.
 */
final class HomeTabNineClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabNineClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 9);

    }
}
