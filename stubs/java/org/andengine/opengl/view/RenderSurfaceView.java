/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * The view the engine draws the scene into and takes touches from.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
		pEngine.setRenderSurfaceView(this);
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		super.onDraw(pCanvas);
		if (this.mEngine != null) {
			this.mEngine.onDrawFrame(pCanvas, this.getWidth(), this.getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (this.mEngine == null) {
			return super.onTouchEvent(pMotionEvent);
		}
		this.mEngine.onTouchEvent(pMotionEvent, this.getWidth(), this.getHeight());
		return true;
	}
}
