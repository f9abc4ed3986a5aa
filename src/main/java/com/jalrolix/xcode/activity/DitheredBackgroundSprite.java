/*
 * Full-screen background sprite for the emoticon demo that turns on GL dithering each time it is
 * drawn.
 */
package com.jalrolix.xcode.activity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class DitheredBackgroundSprite extends Sprite {

  final DemoEmoticonActivity activity;

  DitheredBackgroundSprite(final DemoEmoticonActivity activity,
                           float pX, float pY,
                           float pWidth, float pHeight,
                           ITextureRegion pTextureRegion,
                           VertexBufferObjectManager pVertexBufferObjectManager) {
    // The position and size arguments are not used: the sprite always sits at 0,0 with a fixed 480
    // by 800 size.
    super(0.0f, 0.0f, 480.0f, 800.0f, pTextureRegion, pVertexBufferObjectManager);
    this.activity = activity;
  }

  @Override
  protected void preDraw(GLState pGLState, Camera pCamera) {
    super.preDraw(pGLState, pCamera);
    // Dithering is enabled after the base preDraw has run, and this class never disables it again.
    pGLState.enableDither();
  }
}
