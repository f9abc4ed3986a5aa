/*
 * When an entity modifier finishes, looks up the ad item at the stored index and hands its motion
 * settings (orientation, speed, start position), the stored tiled texture region and the bitmap's
 * pixel width and height to the activity's attachDynamicBackground. The bitmap is read only for
 * its dimensions.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;

import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

final class AdImageModifierListener implements IEntityModifier.IEntityModifierListener {

	final ShowingAdsActivity activity;
	private final int index;
	private final TiledTextureRegion region;
	private final Bitmap bitmap;

	AdImageModifierListener(ShowingAdsActivity activity1, int i, TiledTextureRegion tiledtextureregion, Bitmap bitmap1) {
		super();
		activity = activity1;
		index = i;
		region = tiledtextureregion;
		bitmap = bitmap1;
	}

	public final void onModifierFinished(IModifier modifier, Object obj) {
		// The cast requires adItems to hold AvatarBundle objects, and index must still be inside
		// the list when the modifier ends.
		AvatarMotion motion = ((AvatarBundle) activity.adItems.get(index)).getMotion();
		activity.attachDynamicBackground(motion.getOrientation(), motion.getSpeed(), motion.getStartPosition(), region, bitmap.getWidth(), bitmap.getHeight());
	}

	public final void onModifierStarted(IModifier modifier, Object obj) {
	}

}
