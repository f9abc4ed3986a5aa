/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.region;

/**
 * A region cut into equal tiles, numbered row by row; its width and height are those of one tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	int getTextureX(int pTileIndex);

	int getTextureY(int pTileIndex);
}
