/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.engine.camera;

/**
 * The part of the scene that the render view shows, in scene units.
 */
public class Camera {
	private float mXMin, mYMin, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pWidth, pHeight);
	}

	public void set(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
