package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Swaps between the expanded and collapsed panels and updates the icon.
 */
final class HomeExpandToggleClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeExpandToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // currentMode names the panel that the next click will show. This click shows that panel,
        // flips the state and changes the icon.
        if (activity.currentMode == HomeActivity.modeNormal) {
            activity.layoutSecondMenu.setVisibility(View.VISIBLE);
            activity.layoutFirstMenu.setVisibility(View.GONE);
            activity.currentMode = HomeActivity.modeCreate;
            activity.moreImage.setImageResource(R.drawable.ico_extend);
        } else {
            activity.layoutFirstMenu.setVisibility(View.VISIBLE);
            activity.layoutSecondMenu.setVisibility(View.GONE);
            activity.currentMode = HomeActivity.modeNormal;
            activity.moreImage.setImageResource(R.drawable.ico_arrow);
        }

    }
}
