/*
 * Game sprite placed at the given position. It handles a finger release the same way as the origin
 * variant: it sets requesting, may advance the shown index, then posts the playback check to the
 * UI thread.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameTouchSpritePositioned extends AnimatedSprite {
  final DemoGameEmoticonActivity activity;

  GameTouchSpritePositioned(DemoGameEmoticonActivity activity, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
    // Unlike GameTouchSpriteAtOrigin, this sprite keeps the pX and pY it is given.
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.activity = activity;
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    try {
      if (pSceneTouchEvent.isActionUp()) {
        // Releases are ignored while requesting is set; only ACTION_UP is handled.
        if (!activity.requesting) {
          DemoGameEmoticonActivity.markRequesting(activity, true);
          if (!activity.requested) {
            // The index advances only before the first frame-position request; after that, taps
            // replay the current index.
            activity.advanceIndex();
          }
          // Playback runs on the UI thread, gated there by requested.
          activity.runOnUiThread(new GameTouchPositionedRunnable(this));
        }
      }
    } catch (Exception e) {
      // Errors thrown while handling the tap end in the game_not_ok message, not in a crash.
      activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
    }
    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
  }
}
