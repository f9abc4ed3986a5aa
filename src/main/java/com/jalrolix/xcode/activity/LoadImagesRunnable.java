/*
 * Starts the image loader task and then restarts the ads. restartAds runs at once and does not
 * wait for the images.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

final class LoadImagesRunnable implements Runnable {

	final ShowingAdsGameActivity activity;

	LoadImagesRunnable(final ShowingAdsGameActivity a) {
		activity = a;
	}

	@SuppressLint("NewApi")
	@Override
	public final void run() {
		// On API 11 and up the task runs on the thread pool beside other AsyncTasks, instead of in
		// the serial default queue.
		if (Build.VERSION.SDK_INT >= 11) {
			new ImageLoaderTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		} else {
			new ImageLoaderTask(activity).execute(new Void[] {});
		}
		ShowingAdsGameActivity.restartAds(activity);
	}
}
