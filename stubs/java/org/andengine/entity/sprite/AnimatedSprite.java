/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.sprite;

import android.graphics.Rect;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite showing one tile of a tiled region at a time, stepping through tiles while animated.
 */
public class AnimatedSprite extends Sprite {
	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() {
		return this.mTiledTextureRegion.getTileCount();
	}

	/**
	 * Shows the tiles pFirstTileIndex..pLastTileIndex in turn, each for its duration in
	 * milliseconds (one duration per tile), once or over and over.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("One frame duration is needed per tile.");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
		this.mAnimationRunning = true;
	}

	/**
	 * Stops the animation and shows the given tile.
	 */
	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			long total = 0;
			for (final long duration : this.mFrameDurations) {
				total += duration;
			}
			if (total > 0) {
				this.mAnimationProgress += (long) (pSecondsElapsed * 1000);
				if (this.mAnimationProgress >= total && !this.mLoop) {
					this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrameDurations.length - 1;
					this.mAnimationRunning = false;
				} else {
					long progress = this.mAnimationProgress % total;
					int frame = 0;
					while (progress >= this.mFrameDurations[frame]) {
						progress -= this.mFrameDurations[frame];
						frame++;
					}
					this.mCurrentTileIndex = this.mFirstTileIndex + frame;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	protected Rect getSourceRect() {
		final int tile = this.mCurrentTileIndex;
		if (tile < 0 || tile >= this.getTileCount()) {
			return null;
		}
		final int x = this.mTiledTextureRegion.getTextureX(tile);
		final int y = this.mTiledTextureRegion.getTextureY(tile);
		return new Rect(x, y, x + (int) this.mTiledTextureRegion.getWidth(),
				y + (int) this.mTiledTextureRegion.getHeight());
	}
}
