/*
 * Animated sprite placed at the given coordinates that starts the next ad on touch release by
 * setting the activity's hasAds flag and calling showNext. The base AnimatedSprite handler always
 * supplies the return value.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class AdTouchSpriteAt extends AnimatedSprite {

	final ShowingAdsActivity activity;

	AdTouchSpriteAt(ShowingAdsActivity activity1, float f, float f1, ITiledTextureRegion itiledtextureregion, VertexBufferObjectManager vertexbufferobjectmanager) {
		super(f, f1, itiledtextureregion, vertexbufferobjectmanager);
		activity = activity1;
	}

	public final boolean onAreaTouched(TouchEvent touchevent, float f, float f1) {
		try {
			// Fires only on release, while no ad is running and the last ad slot is still empty;
			// an empty adItems list gives index -1, and that exception is printed and ignored.
			if (touchevent.isActionUp() && !activity.hasAds && activity.adSprites[activity.adItems.size() - 1] == null) {
				activity.hasAds = true;
				activity.showNext();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return super.onAreaTouched(touchevent, f, f1);
	}
}
