/*
 * Keeps no state beyond the activity, so every click from any attached view performs the same
 * selection of the first home menu entry.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 0.
 */
final class HomeTabZeroClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabZeroClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 0);

    }
}
