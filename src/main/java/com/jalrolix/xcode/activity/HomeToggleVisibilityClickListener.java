package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * visibilityState 1 means the options panel is hidden. Any other value counts as shown, and the
 * click returns it to 1.
 */
final class HomeToggleVisibilityClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeToggleVisibilityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (activity.visibilityState == 1) {
            activity.visibilityState = 2;
            activity.optionsPanel.setVisibility(View.VISIBLE);
        } else {
            activity.visibilityState = 1;
            activity.optionsPanel.setVisibility(View.GONE);
        }

    }
}
