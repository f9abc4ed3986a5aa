/*
 * Entity-modifier callback. When a show animation finishes, it attaches a moving background for ad
 * item index. It uses that item's motion orientation, speed and start position, the given texture
 * region and the bitmap's pixel size. Nothing happens when the modifier starts.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;

import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

final class ImageShowListener implements IEntityModifierListener {

	final ShowingAdsGameActivity activity;
	private final int index;
	private final TiledTextureRegion region;
	private final Bitmap bitmap;

	ImageShowListener(ShowingAdsGameActivity a, int index,
			TiledTextureRegion region, Bitmap bitmap) {
		super();
		this.activity = a;
		this.index = index;
		this.region = region;
		this.bitmap = bitmap;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		AvatarBundle adBundle = activity.adItems.get(index);
		AvatarMotion adMotion = adBundle.getMotion();
		// bitmap must be non-null when the modifier finishes, since its width and height are read
		// here, not the region's.
		ShowingAdsGameActivity.attachDynamicBackground(activity, adMotion.getOrientation(), adMotion.getSpeed(),
				adMotion.getStartPosition(), region, bitmap.getWidth(),
				bitmap.getHeight());
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
	}
}
