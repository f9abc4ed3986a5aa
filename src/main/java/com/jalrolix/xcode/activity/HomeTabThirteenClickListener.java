/*
 * No state is kept beyond the activity reference, so repeated clicks or several attached views all
 * produce this same menu selection.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to selectMenuItem with tab index 13.
 */
final class HomeTabThirteenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabThirteenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.selectMenuItem(activity, 13);

    }
}
