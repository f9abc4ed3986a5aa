/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A rectangle of a texture atlas.
 */
public interface ITextureRegion {
	BitmapTextureAtlas getTexture();

	int getTextureX();

	int getTextureY();

	float getWidth();

	float getHeight();
}
