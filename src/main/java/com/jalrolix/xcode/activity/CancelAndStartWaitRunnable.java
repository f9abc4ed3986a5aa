/*
 * Replaces the activity's WaitForAdTask: any running task is cancelled, then a new one starts with
 * the index as its single string argument.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

final class CancelAndStartWaitRunnable implements Runnable {

	final ShowingAdsActivity activity;
	private final int index;

	CancelAndStartWaitRunnable(ShowingAdsActivity activity1, int i) {
		super();
		activity = activity1;
		index = i;
	}

	@SuppressLint("NewApi")
	public final void run() {
		// cancel(true) makes the old task's isCancelled check end its polling loop.
		if (activity.loader != null)
			activity.loader.cancel(true);
		activity.loader = new WaitForAdTask(activity);
		// From API 11 the thread pool executor lets the task run alongside other AsyncTasks rather
		// than queueing behind them.
		if(Build.VERSION.SDK_INT >= 11)
			activity.loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
					Integer.toString(index)
				});
		else
			activity.loader.execute(new String[] {
					Integer.toString(index)
				});
	}

}
