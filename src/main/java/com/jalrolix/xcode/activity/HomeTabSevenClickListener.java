/*
 * The listener holds only the activity, so any view it is attached to triggers the same selection
 * on each click, with nothing remembered between clicks.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 7.
 */
final class HomeTabSevenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabSevenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 7);

    }
}
