package com.jalrolix.xcode.activity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

/**
 * Listen modifier response 
 * 
 */
final class GameEmoticonModifierListener implements
		IEntityModifierListener {
	final DemoGameEmoticonActivity activity;
	private final int index;

	/**
	 * index is the next bundle to show and index - 1 the one whose modifier just finished, so
	 * index must be at least 1.
	 */
	GameEmoticonModifierListener(DemoGameEmoticonActivity a, int i) {
		activity = a;
		index = i;
	}

	@Override
	public final void onModifierFinished(
			IModifier<IEntity> arg0, IEntity arg1) {
		// Past the last bundle the sequence ends: freeze the last sprite, stop the background and
		// finish the demo.
		if (index >= activity.bundles.size()) { // no more items
			if (!activity.requested) { // no frame position requested yet, so display last value
				activity.sprites[index - 1].stopAnimation(activity.bundles.get(
						index - 1).getConfig().getNumberFrame() - 1);
				activity.parallaxBackground.stop();
				activity.scheduleNext();
			}
		} else {
			activity.sprites[index - 1].stopAnimation(activity.bundles.get(
					index - 1).getConfig().getNumberFrame() - 1);
			if (!activity.requested) {
				activity.advanceIndex();
			}
			// Checked again after advanceIndex() so nothing is posted once a frame position is requested.
			if (!activity.requested) {
				activity.runOnUiThread(new ShowEmoticonRunnable(this, index));
			}
		}
	}

	@Override
	public final void onModifierStarted(
			IModifier<IEntity> arg0, IEntity arg1) {
	}
}
