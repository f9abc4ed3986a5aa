/*
 * Card sprite whose touch release starts the next reveal. It marks the activity busy, starts the
 * next ad if no frame request is in flight, and posts a ShowCardRunnable to the UI thread. The
 * sprite is placed at the origin, and pX and pY are ignored.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class CardTouchSprite extends AnimatedSprite {

	final ShowingAdsGameActivity activity;

	CardTouchSprite(ShowingAdsGameActivity a, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
		activity = a;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// Acts only on finger lift, while busy is false and the slot for the last ad item is
			// still empty. An empty adItems gives index -1, which throws and shows game_not_ok.
			if (pSceneTouchEvent.isActionUp() && !activity.busy
					&& activity.animatedSprites[activity.adItems.size() - 1] == null) {
				activity.busy = true;
				if (!activity.requestSent) {
					activity.showNextAd();
				}
				activity.runOnUiThread(new ShowCardRunnable(this));
			}
		} catch (Exception e) {
			activity.showMessage(activity.context.getResources().getString(
					R.string.game_not_ok));
		}
		// The touch is always passed on to the superclass, and its result is returned.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
}
