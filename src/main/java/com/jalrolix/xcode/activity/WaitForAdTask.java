/*
 * Background task that checks the activity's isFrameReady for one index every 10 ms on a worker
 * thread. Afterwards, on the UI thread, it shows that frame only if it is ready.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

final class WaitForAdTask extends AsyncTask {

	final ShowingAdsActivity activity;
	private int index;

	WaitForAdTask(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	private Void waitUntilLoaded(String as[]) {
		int j = 0;
		index = Integer.parseInt(as[0]);
		do {
			// The loop stops as soon as the frame is ready or the task is cancelled; only then
			// does the timeout check apply.
			if (activity.isFrameReady(index) || isCancelled())
				break;
			j++;
			try {
				//Moi lan delay 10ms
				Thread.sleep(10L);
				//Tinh viec load chi sau 1p
				if (j > 6000)
					break;
			} catch (InterruptedException interruptedexception) {
				// An interrupt is printed and polling goes on, so cancel(true) ends the loop
				// through the isCancelled check rather than the interrupt.
				interruptedexception.printStackTrace();
			}
		} while (true);
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return waitUntilLoaded((String[]) aobj);
	}

	protected final void onPostExecute(Object obj) {
		// Readiness is checked again because the loop can also end by timeout, in which case
		// nothing is shown.
		if (activity.isFrameReady(index)) {
			activity.showFrame(index);
		}
	}

}
