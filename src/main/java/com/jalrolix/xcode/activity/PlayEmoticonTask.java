/*
 * Waits in the background for the chosen sprite to exist. Then, on the UI thread, it hides the
 * progress and either stops the sprite's animation at the requested frame or shows the game_not_ok
 * message.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

import com.jalrolix.xcode.R;

/**
 * Play an emoticon whether it's ready or not
 * 
 */
final class PlayEmoticonTask extends AsyncTask<Object, Object, Object> {
	final DemoGameEmoticonActivity activity;
	private int index, frame;

	public PlayEmoticonTask(DemoGameEmoticonActivity a, int sel,
			int emo) {
		activity = a;
		index = sel;
		frame = emo;
	}

	@Override
	protected Void doInBackground(Object... arg0) {
		int c = 0;
		// Polls every 10 ms and stops on cancellation or once c reaches 501, about 5 seconds, so
		// onPostExecute may still find a null sprite.
		while (activity.sprites[index] == null && !this.isCancelled()) {
			c++;
			try {
				Thread.sleep(10l);
				if (c > 500)
					break;

			} catch (InterruptedException e) {

			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		DemoGameEmoticonActivity.hideProgress(activity, false, "");
		try {
			if (activity.sprites[index] != null) {
				// frame must be below the tile count. With 8 tiles, frames 0 to 7 stop the
				// animation, while frame 8 shows the message.
				if (frame < activity.sprites[index].getTileCount()) {
					activity.sprites[index].stopAnimation(frame);
				} else {
					activity.showMessage(activity.cxt
							.getResources().getString(
									R.string.game_not_ok));
				}
			} else {
				activity.showMessage(activity.cxt.getResources()
						.getString(R.string.game_not_ok));
			}
		} catch (Exception e) {

			activity.showMessage(activity.cxt.getResources().getString(
					R.string.game_not_ok));
		} finally {
			// In finally so scheduleNext runs on every path, including a missing sprite or a
			// thrown exception.
			activity.scheduleNext();
		}
	}
}
