/*
 * Card sprite placed at pX, pY whose touch release marks the activity busy, starts the next ad if
 * no request is in flight, and posts a ShowCardRunnableAlt to the UI thread.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class CardTouchSpriteAlt extends AnimatedSprite {

	final ShowingAdsGameActivity activity;

	CardTouchSpriteAlt(ShowingAdsGameActivity a, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		activity = a;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// Acts only on finger lift, while busy is false and the slot for the last ad item is
			// empty. With an empty adItems the index is -1, which throws and shows game_not_ok.
			if (pSceneTouchEvent.isActionUp() && !activity.busy
					&& activity.animatedSprites[activity.adItems.size() - 1] == null) {
				activity.busy = true;
				if (!activity.requestSent) {
					activity.showNextAd();
				}
				activity.runOnUiThread(new ShowCardRunnableAlt(this));
			}
		} catch (Exception e) {
			activity.showMessage(activity.context.getResources().getString(
					R.string.game_not_ok));
		}
		// The superclass always gets the touch, whether or not a reveal began.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
}
