/*
 * Finishes the ads activity on any broadcast it receives; when the activity's initialized flag is
 * set, it first calls setClosing(true).
 */
package com.jalrolix.xcode.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishBroadcastReceiver extends BroadcastReceiver {

	final ShowingAdsActivity activity;

	private FinishBroadcastReceiver(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	FinishBroadcastReceiver(ShowingAdsActivity activity1, byte byte0) {
		this(activity1);
	}

	public final void onReceive(Context context, Intent intent) {
		if (activity.initialized) {
			activity.setClosing(true);
			activity.finish();
		} else {
			activity.finish();
		}
	}

}
