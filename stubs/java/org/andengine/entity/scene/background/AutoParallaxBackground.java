/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.scene.background;

/**
 * A parallax background whose value grows by a fixed amount per second while running. It runs
 * from the start; stop() freezes the value and start() lets it move on.
 */
public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;
	private boolean mRunning = true;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue,
			final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mRunning) {
			this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
		}
	}
}
