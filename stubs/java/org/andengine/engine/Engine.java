/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.engine;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Runs the game: while started it ticks on the main looper about every 16 ms, updating the update
 * handlers and the scene with the seconds elapsed, then asks the render view to redraw. Touches on
 * the render view reach the scene in camera coordinates.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private Scene mScene;
	private RenderSurfaceView mRenderSurfaceView;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	private Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void setRenderSurfaceView(final RenderSurfaceView pRenderSurfaceView) {
		this.mRenderSurfaceView = pRenderSurfaceView;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;
		this.onUpdate(secondsElapsed);
		if (this.mRenderSurfaceView != null) {
			this.mRenderSurfaceView.invalidate();
		}
		if (this.mRunning) {
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	private void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Draws the camera's part of the scene stretched over the whole view.
	 */
	public void onDrawFrame(final Canvas pCanvas, final int pViewWidth, final int pViewHeight) {
		final Camera camera = this.getCamera();
		if (this.mScene == null || camera.getWidth() <= 0 || camera.getHeight() <= 0) {
			return;
		}
		pCanvas.save();
		pCanvas.scale(pViewWidth / camera.getWidth(), pViewHeight / camera.getHeight());
		pCanvas.translate(-camera.getXMin(), -camera.getYMin());
		pCanvas.clipRect(camera.getXMin(), camera.getYMin(), camera.getXMin() + camera.getWidth(),
				camera.getYMin() + camera.getHeight());
		this.mScene.onDraw(new GLState(pCanvas), camera);
		pCanvas.restore();
	}

	public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		final Camera camera = this.getCamera();
		if (this.mScene == null || pViewWidth <= 0 || pViewHeight <= 0) {
			return false;
		}
		final float x = camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / pViewWidth;
		final float y = camera.getYMin() + pMotionEvent.getY() * camera.getHeight() / pViewHeight;
		return this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
	}
}
