/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * The assets folder that asset-based regions would be read from. This project makes all its
	 * regions from sources, none from assets, so the stand-in has no use for the path.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	/**
	 * Puts the source into the atlas at (x, y) and gives its area cut into columns x rows tiles.
	 */
	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pTexture,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		pTexture.addTextureAtlasSource(pSource, pTextureX, pTextureY);
		return new TiledTextureRegion(pTexture, pTextureX, pTextureY, pSource.getTextureWidth(),
				pSource.getTextureHeight(), pTileColumns, pTileRows);
	}
}
