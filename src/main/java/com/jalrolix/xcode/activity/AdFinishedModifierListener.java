/*
 * Entity-modifier listener that asks the ShowingAdsActivity to advance with showNext once the
 * modifier completes; the start callback does nothing.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class AdFinishedModifierListener implements IEntityModifier.IEntityModifierListener {
	final ShowingAdsActivity activity;

	AdFinishedModifierListener(ShowingAdsActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onModifierFinished(IModifier modifier, Object obj) {
		activity.showNext();
	}

	public final void onModifierStarted(IModifier modifier, Object obj) {
	}

}
