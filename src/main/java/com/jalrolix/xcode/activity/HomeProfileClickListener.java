/*
 * Keeps only the activity reference, so every click makes the same call, with no state here to
 * tell a first click from a second.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to requestToggleDefaultAvatar on the home activity.
 */
final class HomeProfileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeProfileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        HomeActivity.requestToggleDefaultAvatar(activity);

    }
}
