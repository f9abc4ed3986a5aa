/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY,
			final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	@Override
	public int getTextureX(final int pTileIndex) {
		return this.mTextureX + (pTileIndex % this.mTileColumns) * (int) this.getWidth();
	}

	@Override
	public int getTextureY(final int pTileIndex) {
		return this.mTextureY + (pTileIndex / this.mTileColumns) * (int) this.getHeight();
	}

	@Override
	public float getWidth() {
		return this.mTextureWidth / this.mTileColumns;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight / this.mTileRows;
	}
}
