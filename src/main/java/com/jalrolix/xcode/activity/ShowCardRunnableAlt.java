/*
 * UI-thread step for the Alt card that requests the frame position of item loadedCount, unless a
 * request is pending.
 */
package com.jalrolix.xcode.activity;

final class ShowCardRunnableAlt implements Runnable {

	final CardTouchSpriteAlt sprite;

	ShowCardRunnableAlt(CardTouchSpriteAlt sprite) {
		this.sprite = sprite;
	}

	@Override
	public final void run() {
		if (!sprite.activity.requestSent) {
			ShowingAdsGameActivity.requestFramePosition(sprite.activity, sprite.activity.loadedCount, true);
		}
	}
}
