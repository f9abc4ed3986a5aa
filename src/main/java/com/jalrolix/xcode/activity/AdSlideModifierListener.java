/*
 * Listener for a slide modifier on the item before nextIndex: on start it clears that item from
 * the scene and detaches its dynamic background, and on finish it re-attaches that item's sprite
 * if it has no parent.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class AdSlideModifierListener implements IEntityModifier.IEntityModifierListener {
	final ShowingAdsActivity activity;

	AdSlideModifierListener(ShowingAdsActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onModifierFinished(IModifier modifier, Object obj) {
		try {			
			// A nextIndex of zero gives index -1; that exception, like any other here, is printed
			// and ignored.
			if (!activity.adSprites[activity.nextIndex - 1].hasParent()) {
				activity.scene.attachChild(activity.adSprites[activity.nextIndex - 1]);
				// Clearing hasAds lets the touch sprites start the next ad again.
				activity.hasAds = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void onModifierStarted(IModifier modifier, Object obj) {
		activity.clearScene(activity.nextIndex - 1);
		activity.detachDynamicBackground(activity.nextIndex - 1);
	}
}
