/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Counts ticks and logs the frame rate once per second.
 */
public class FPSLogger implements IUpdateHandler {
	private float mSeconds;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSeconds += pSecondsElapsed;
		if (this.mSeconds >= 1) {
			Log.d("AndEngine", "FPS: " + (this.mFrames / this.mSeconds));
			this.mFrames = 0;
			this.mSeconds = 0;
		}
	}
}
