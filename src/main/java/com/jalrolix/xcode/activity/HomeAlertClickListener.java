package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import unnamed.NotificationFragment;

final class HomeAlertClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeAlertClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Shows a new NotificationFragment under the alert title, then hides the static alert
        // panel.
        activity.showFragment(NotificationFragment.newInstance());
        activity.setTitle(activity.getResources().getString(R.string.alert));
        HomeActivity.notificationBadge.setVisibility(View.GONE);

    }
}
