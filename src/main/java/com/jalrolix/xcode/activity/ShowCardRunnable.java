/*
 * UI-thread step that asks for the frame position of item loadedCount, unless a request is already
 * pending.
 */
package com.jalrolix.xcode.activity;

final class ShowCardRunnable implements Runnable {

	final CardTouchSprite sprite;

	ShowCardRunnable(CardTouchSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public final void run() {
		if (!sprite.activity.requestSent) {
			ShowingAdsGameActivity.requestFramePosition(sprite.activity, sprite.activity.loadedCount, true);
		}
	}
}
