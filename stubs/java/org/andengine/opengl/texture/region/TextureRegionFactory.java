/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegionFactory {
	/**
	 * Puts the source into the atlas at (x, y) and gives the region it covers.
	 */
	public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		pTexture.addTextureAtlasSource(pSource, pTextureX, pTextureY);
		return new TextureRegion(pTexture, pTextureX, pTextureY, pSource.getTextureWidth(),
				pSource.getTextureHeight());
	}
}
