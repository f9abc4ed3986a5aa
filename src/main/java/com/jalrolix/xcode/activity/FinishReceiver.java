/*
 * Broadcast receiver that closes the game activity on any intent it gets.
 */
package com.jalrolix.xcode.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

	final ShowingAdsGameActivity activity;

	FinishReceiver(final ShowingAdsGameActivity a) {
		activity = a;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Both branches finish. Only a ready activity gets requestFinish(true) first.
		if (activity.ready) {
			// requestFinish runs with true before finish, so its work happens while the activity
			// is still alive.
			ShowingAdsGameActivity.requestFinish(activity, true);
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
