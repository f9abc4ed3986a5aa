/*
 * Entity-modifier callback for the most recently loaded item, index loadedCount - 1. On start it
 * clears the scene and detaches the background for that index where needed. On finish it attaches
 * that item's sprite and clears busy, which lets the next touch through.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class ModifierListener implements IEntityModifierListener {

	final ShowingAdsGameActivity activity;

	ModifierListener(final ShowingAdsGameActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		try {
			// busy is cleared only when the sprite gets attached here. If it already had a parent,
			// busy stays set.
			if (!activity.animatedSprites[activity.loadedCount - 1]
					.hasParent()) {
				activity.scene
						.attachChild(activity.animatedSprites[activity.loadedCount - 1]);
				activity.busy = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		ShowingAdsGameActivity.clearSceneIfNeeded(activity, activity.loadedCount - 1);
		ShowingAdsGameActivity.detachBackgroundIfNeeded(activity, activity.loadedCount - 1);
	}
}
