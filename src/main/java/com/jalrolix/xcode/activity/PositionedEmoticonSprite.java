/*
 * Animated emoticon sprite placed at the given coordinates, while EmoticonSprite always sits at
 * the origin. Its touch handling is the same: a touch-up starts the next frame only when none is
 * running and the last sprite slot is still empty.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class PositionedEmoticonSprite extends AnimatedSprite {
    
    final DemoEmoticonActivity activity;
    
    PositionedEmoticonSprite(final DemoEmoticonActivity activity, final float pX, final float pY,
            final ITiledTextureRegion pTextureRegion,
            final VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTextureRegion, pTiledSpriteVertexBufferObject);
        this.activity = activity;
    }
    
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        try {
            // An empty emoticon list gives index -1, and the exception is caught and logged. The
            // touch still goes to the superclass below.
            if (pSceneTouchEvent.isActionUp() && !activity.running
                    && activity.sprites[activity.emoticons.size() - 1] == null) {
                activity.running = true;
                activity.nextFrame();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
