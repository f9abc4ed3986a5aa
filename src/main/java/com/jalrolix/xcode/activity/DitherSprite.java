/*
 * Full-screen background sprite that turns on GL dithering each time it is drawn.
 */
package com.jalrolix.xcode.activity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class DitherSprite extends Sprite {

	final ShowingAdsGameActivity activity;

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		// Dithering is enabled after the superclass preDraw, so it is in effect when this quad is
		// drawn. This smooths colour banding.
		pGLState.enableDither();
	}

	DitherSprite(ShowingAdsGameActivity a, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// position and size are fixed; the passed values are ignored
		super(0, 0, 480.0F, 800.0F,
				pTextureRegion, pVertexBufferObjectManager);
		activity = a;
	}
}
