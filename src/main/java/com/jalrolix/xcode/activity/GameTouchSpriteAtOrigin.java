/*
 * Game sprite fixed at the origin. On a finger release, while no request is in progress, it marks
 * the activity as requesting, advances the shown index if no frame position was requested yet, and
 * hands playback to the UI thread.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameTouchSpriteAtOrigin extends AnimatedSprite {
  final DemoGameEmoticonActivity activity;

  GameTouchSpriteAtOrigin(DemoGameEmoticonActivity activity, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
    // pX and pY are ignored; the sprite is always placed at 0,0.
    super(0.0f, 0.0f, pTextureRegion, pVertexBufferObjectManager);
    this.activity = activity;
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    try {
      if (pSceneTouchEvent.isActionUp()) {
        // Taps are ignored while requesting is set.
        if (!activity.requesting) {
          DemoGameEmoticonActivity.markRequesting(activity, true);
          if (!activity.requested) {
            // advanceIndex runs before the post, so the runnable sees any change it makes when it
            // reads shownIndex.
            activity.advanceIndex();
          }
          // Playback is handed to the UI thread and starts there only if requested is false.
          activity.runOnUiThread(new GameTouchOriginRunnable(this));
        }
      }
    } catch (Exception e) {
      // Any exception during tap handling shows the game_not_ok message instead of propagating.
      activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
    }
    // The base class result is returned in every case, even after an error.
    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
  }
}
