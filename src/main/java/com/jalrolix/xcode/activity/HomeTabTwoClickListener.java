/*
 * Because only the activity reference is held, this listener can be attached to any number of
 * views, and each click selects the same entry.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 2.
 */
final class HomeTabTwoClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabTwoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 2);

    }
}
