/*
 * Animated emoticon sprite that moves the demo on when a tap ends. On a touch-up, if no frame is
 * running and the last slot of the sprite array is still empty, it marks a frame as running and
 * asks the activity for the next one.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class EmoticonSprite extends AnimatedSprite {
    
    final DemoEmoticonActivity activity;

    // The given position is ignored; the sprite is always placed at the origin.
    EmoticonSprite(final DemoEmoticonActivity activity, final float pX, final float pY,
            final ITiledTextureRegion pTextureRegion,
            final VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
        super(0, 0, pTextureRegion, pTiledSpriteVertexBufferObject);
        this.activity = activity;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        try {
            // emoticons.size() - 1 is the last slot, so an empty list gives -1 and the catch logs
            // the exception.
            if (pSceneTouchEvent.isActionUp() && !activity.running
                    && activity.sprites[activity.emoticons.size() - 1] == null) {
                // running is set before nextFrame, so further taps are ignored until the modifier
                // listener clears it.
                activity.running = true;
                activity.nextFrame();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
