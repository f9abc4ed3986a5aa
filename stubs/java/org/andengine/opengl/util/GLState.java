/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing state of one frame: the canvas stands for the model-view matrix stack.
 */
public class GLState {
	private final Canvas mCanvas;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public GLState(final Canvas pCanvas) {
		this.mCanvas = pCanvas;
	}

	public Canvas getCanvas() {
		return this.mCanvas;
	}

	public Paint getPaint() {
		return this.mPaint;
	}

	public void enableDither() {
		this.mPaint.setDither(true);
	}

	public void pushModelViewGLMatrix() {
		this.mCanvas.save();
	}

	public void popModelViewGLMatrix() {
		this.mCanvas.restore();
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
		this.mCanvas.translate(pX, pY);
	}
}
