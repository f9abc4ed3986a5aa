/*
 * Polls in the background until the activity reports the ad at a given index ready, then shows
 * that ad on the UI thread. The index arrives as the first string parameter.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

final class AdWaitTask extends AsyncTask<Object, Object, Object> {

	final ShowingAdsGameActivity activity;
	private int index;

	AdWaitTask(ShowingAdsGameActivity a) {
		super();
		this.activity = a;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return waitForAdReady((String[]) params);
	}

	private Void waitForAdReady(String... params) {
		index = Integer.parseInt(params[0]);
		int attemptCount = 0;
		// poll every 10 ms, giving up after 6000 attempts
		while (!ShowingAdsGameActivity.isAdReady(activity, index) && !isCancelled()) {
			attemptCount++;
			try {
				Thread.sleep(10);
				if (attemptCount > 6000) {
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Readiness is checked again because the loop also stops at the attempt cap, about 6000 ×
		// 10 ms or roughly a minute. A cancelled task goes to onCancelled and never reaches this
		// method.
		if (ShowingAdsGameActivity.isAdReady(activity, index)) {
			ShowingAdsGameActivity.showAd(activity, index);
		}
	}
}
