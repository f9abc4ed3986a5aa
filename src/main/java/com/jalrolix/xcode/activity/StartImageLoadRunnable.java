/*
 * Starts a new AdImageLoadTask, on the thread pool from API 11 and with plain execute on older
 * versions, then calls the activity's restart.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

final class StartImageLoadRunnable implements Runnable {

	final ShowingAdsActivity activity;

	StartImageLoadRunnable(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	@SuppressLint("NewApi")
	public final void run() {
		if(Build.VERSION.SDK_INT >= 11)
			(new AdImageLoadTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		else
			(new AdImageLoadTask(activity)).execute(new Void[0]);
		// restart runs at once, without waiting for the background load to finish.
		activity.restart();
	}

}
