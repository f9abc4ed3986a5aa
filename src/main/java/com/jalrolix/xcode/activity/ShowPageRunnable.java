/*
 * Requests the frame position of the item after index, passing false where the card-touch path
 * passes true.
 */
package com.jalrolix.xcode.activity;

final class ShowPageRunnable implements Runnable {

	private final int index;
	final GameAdModifierListener owner;

	ShowPageRunnable(GameAdModifierListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		ShowingAdsGameActivity.requestFramePosition(owner.activity, index + 1, false);
	}
}
