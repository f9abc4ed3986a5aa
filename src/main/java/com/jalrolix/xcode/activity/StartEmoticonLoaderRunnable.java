/*
 * Replaces any running wait task with a new WaitForEmoticonTask for this bundle index. The old
 * task is cancelled first, so only the newest request goes on to show its bundle.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Start waiting for an emoticon
 * 
 */
final class StartEmoticonLoaderRunnable implements Runnable {
	private final int index;
	final DemoGameEmoticonActivity activity;

	StartEmoticonLoaderRunnable(DemoGameEmoticonActivity a, int i) {
		activity = a;
		index = i;
	}

	@SuppressLint("NewApi")
	@Override
	public final void run() {
		if (activity.waitTask != null) {
			activity.waitTask.cancel(true);
		}
		activity.waitTask = new WaitForEmoticonTask(activity);
		// On API 11 and up, the task runs on the thread pool instead of queuing on the default
		// serial executor. In both cases the index is passed as a string.
		if (Build.VERSION.SDK_INT >= 11) {
			activity.waitTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							Integer.toString(index));
		} else {
			activity.waitTask.execute(Integer.toString(index));
		}
	}
}
