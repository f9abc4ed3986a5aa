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

        // expandState names the panel that the next click will show. This click shows that panel,
        // flips the state and changes the icon.
        if (activity.expandState == HomeActivity.EXPANDED) {
            activity.expandedPanel.setVisibility(View.VISIBLE);
            activity.collapsedPanel.setVisibility(View.GONE);
            activity.expandState = HomeActivity.COLLAPSED;
            activity.expandIcon.setImageResource(R.drawable.ico_extend);
        } else {
            activity.collapsedPanel.setVisibility(View.VISIBLE);
            activity.expandedPanel.setVisibility(View.GONE);
            activity.expandState = HomeActivity.EXPANDED;
            activity.expandIcon.setImageResource(R.drawable.ico_arrow);
        }

    }
}
