/*
 * Holds only the activity reference and no state, so each click, from any view it is attached to,
 * makes the same call.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to showStatusDialog on the home activity.
 */
final class HomeRefreshAllClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRefreshAllClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.showStatusDialog(activity);

    }
}
