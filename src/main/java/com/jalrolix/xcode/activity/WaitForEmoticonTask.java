/*
 * Polls every 10 ms until the bundle at the index is ready, the task is cancelled, or about 60
 * seconds pass. Readiness is checked again afterwards, so a timed-out wait shows nothing.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

/**
 * Wait for emoticon asynchronously
 * 
 */
final class WaitForEmoticonTask extends AsyncTask<String, Object, Object> {
	final DemoGameEmoticonActivity activity;
	private int index;

	WaitForEmoticonTask(DemoGameEmoticonActivity a) {
		activity = a;
	}

	@Override
	protected Void doInBackground(String... arg0) {
		// arg0[0] must be a decimal integer string. It is kept in a field so onPostExecute checks
		// the same bundle.
		index = Integer
				.parseInt(arg0[0]);
		int c = 0;
		while (!DemoGameEmoticonActivity.isBundleReady(activity, index)
				&& !this.isCancelled()) {
			c++;
			try {
				Thread.sleep(10l);
				if (c > 6000)
					break;

			} catch (InterruptedException e) {
				e.printStackTrace();

			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

		if (DemoGameEmoticonActivity.isBundleReady(activity, index)) {
			DemoGameEmoticonActivity.showBundle(activity, index);
		}
	}
}
