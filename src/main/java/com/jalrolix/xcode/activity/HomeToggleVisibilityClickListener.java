package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * selectedMode 1 means the options panel is hidden. Any other value counts as shown, and the
 * click returns it to 1.
 */
final class HomeToggleVisibilityClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeToggleVisibilityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (activity.selectedMode == 1) {
            activity.selectedMode = 2;
            activity.layoutChildAvatar.setVisibility(View.VISIBLE);
        } else {
            activity.selectedMode = 1;
            activity.layoutChildAvatar.setVisibility(View.GONE);
        }

    }
}
