/*
 * Waits in the background for the sprite at frameIndex to exist, then on the UI thread hides the
 * progress indicator and stops that sprite's animation on tileIndex. The wait ends when the sprite
 * exists, when the task is cancelled, or after about 500 × 10 ms, roughly 5 s. A missing sprite, a
 * bad tile or any exception shows game_not_ok.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

import com.jalrolix.xcode.R;

final class FrameWaitTask extends AsyncTask<Object, Object, Object> {

	final ShowingAdsGameActivity activity;
	private int frameIndex;
	private int tileIndex;

	public FrameWaitTask(ShowingAdsGameActivity a, int frameIndex,
			int tileIndex) {
		super();
		activity = a;
		this.frameIndex = frameIndex;
		this.tileIndex = tileIndex;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return waitForFrame();
	}

	private Void waitForFrame() {
		int attemptCount = 0;
		// poll every 10 ms, giving up after 500 attempts
		while (activity.animatedSprites[frameIndex] == null && !isCancelled()) {
			attemptCount++;
			try {
				Thread.sleep(10);
				if (attemptCount > 500) {
					break;
				}
			} catch (InterruptedException e) {
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Progress is hidden first, so it goes away whether or not the frame was found.
		activity.showProgress(false, "");
		try {
			if (activity.animatedSprites[frameIndex] != null) {
				// tileIndex must be below the tile count. With 4 tiles, 0 to 3 stop the animation,
				// and 4 shows the error instead.
				if (tileIndex < activity.animatedSprites[frameIndex]
						.getTileCount()) {
					activity.animatedSprites[frameIndex]
							.stopAnimation(tileIndex);
				} else {
					activity.showMessage(activity.context.getResources()
							.getString(R.string.game_not_ok));
				}
			} else {
				activity.showMessage(activity.context.getResources().getString(
						R.string.game_not_ok));
			}
		} catch (Exception e) {
			activity.showMessage(activity.context.getResources().getString(
					R.string.game_not_ok));
		}
	}
}
