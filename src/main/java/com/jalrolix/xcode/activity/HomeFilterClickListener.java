/*
 * The clicked view is not consulted, so attaching this listener to several views makes each of
 * them select the same menu item.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 10.
 */
final class HomeFilterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeFilterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 10);

    }
}
