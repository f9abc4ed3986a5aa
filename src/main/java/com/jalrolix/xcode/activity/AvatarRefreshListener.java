/*
 * Reloads the avatar through fetchAvatar each time the user pulls the swipe-to-refresh layout.
 */
package com.jalrolix.xcode.activity;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * Reload avatar on refreshing
 * 
 */
final class AvatarRefreshListener implements OnRefreshListener {
	final DetailAvatarActivity activity;

	AvatarRefreshListener(DetailAvatarActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh() {
		activity.fetchAvatar();

	}
}
