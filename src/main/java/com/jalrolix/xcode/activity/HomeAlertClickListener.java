package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import unnamed.FollowingAvatarFragment3;

final class HomeAlertClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeAlertClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Shows a new FollowingAvatarFragment3 under the alert title, then hides the static alert
        // panel.
        activity.showFragment(FollowingAvatarFragment3.newInstance());
        activity.setTitle(activity.getResources().getString(R.string.alert));
        HomeActivity.notificationBadge.setVisibility(View.GONE);

    }
}
