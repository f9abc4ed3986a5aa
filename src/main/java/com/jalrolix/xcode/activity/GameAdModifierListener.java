/*
 * When a modifier finishes, advances ShowingAdsGameActivity to its next ad and posts a
 * ShowPageRunnable for the stored index to the UI thread, each only while requestSent is false.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class GameAdModifierListener implements IEntityModifier.IEntityModifierListener {

	final ShowingAdsGameActivity activity;
	private final int index;

	GameAdModifierListener(ShowingAdsGameActivity activity1, int i) {
		super();
		activity = activity1;
		index = i;
	}

	public final void onModifierFinished(IModifier modifier, Object obj) {
		if(!activity.requestSent)
			activity.showNextAd();
		// The flag is read again after showNextAd returns, so a change made during that call stops
		// the page from being posted.
		if(!activity.requestSent)
			activity.runOnUiThread(new ShowPageRunnable(GameAdModifierListener.this, index));
	}

	public final void onModifierStarted(IModifier modifier, Object obj) {
	}

}
