/*
 * Starts a new AdWaitTask for the given ad position and cancels any earlier one held in
 * stateHolder, so only the latest wait can show an ad.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

final class WaitForAdRunnable implements Runnable {

	final ShowingAdsGameActivity activity;
	private final int position;

	WaitForAdRunnable(ShowingAdsGameActivity a, int position) {
		activity = a;
		this.position = position;
	}

	@SuppressLint("NewApi")
	@Override
	public final void run() {
		if (activity.stateHolder != null) {
			activity.stateHolder.cancel(true);
		}
		activity.stateHolder = new AdWaitTask(activity);
		if (Build.VERSION.SDK_INT >= 11) {
			// The position is passed as a string because AdWaitTask parses its first parameter.
			// The pool executor lets it run beside other tasks.
			activity.stateHolder.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { Integer.toString(position) });
		} else {
			activity.stateHolder.execute(new String[] { Integer.toString(position) });
		}
	}
}
