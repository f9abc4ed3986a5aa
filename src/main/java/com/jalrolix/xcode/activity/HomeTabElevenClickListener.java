/*
 * Stateless apart from the activity reference, so one instance can serve several views, all of
 * which select the same home menu entry.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 11.
 */
final class HomeTabElevenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabElevenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 11);

    }
}
