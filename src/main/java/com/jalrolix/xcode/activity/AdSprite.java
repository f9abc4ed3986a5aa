/*
 * Sprite that always sits at the origin with a fixed size of 480 by 800, whatever floats are
 * passed, and turns on dithering before each draw.
 */
package com.jalrolix.xcode.activity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class AdSprite extends Sprite {

	final ShowingAdsActivity activity;

	AdSprite(ShowingAdsActivity activity1, float f, float f1, float f2, float f3, ITextureRegion itextureregion, VertexBufferObjectManager vertexbufferobjectmanager) {
		super(0.0F, 0.0F, 480F, 800F, itextureregion, vertexbufferobjectmanager);
		activity = activity1;
	}

	protected final void preDraw(GLState glstate, Camera camera) {
		super.preDraw(glstate, camera);
		// Dithering is switched on after the base preDraw has set up the GL state, so it applies
		// to this sprite's draw.
		glstate.enableDither();
	}
}
