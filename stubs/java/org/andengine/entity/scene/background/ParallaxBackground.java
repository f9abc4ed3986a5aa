/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.scene.background;

import android.graphics.Color;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

/**
 * A plain colour with layers drawn over it, each moved by its factor times the parallax value.
 */
public class ParallaxBackground {
	private final int mColor;
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = Color.rgb((int) (pRed * 255), (int) (pGreen * 255), (int) (pBlue * 255));
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public boolean detachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		return this.mParallaxEntities.remove(pParallaxEntity);
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final GLState pGLState, final Camera pCamera) {
		pGLState.getCanvas().drawColor(this.mColor);
		for (final ParallaxEntity entity : new ArrayList<ParallaxEntity>(this.mParallaxEntities)) {
			entity.onDraw(pGLState, pCamera, this.mParallaxValue);
		}
	}

	/**
	 * A layer: its shape repeated side by side across the camera, shifted by factor x value.
	 */
	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IAreaShape mAreaShape;

		public ParallaxEntity(final float pParallaxFactor, final IAreaShape pAreaShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
		}

		public void onDraw(final GLState pGLState, final Camera pCamera, final float pParallaxValue) {
			pGLState.pushModelViewGLMatrix();
			final float width = this.mAreaShape.getWidthScaled();
			float offset = width > 0 ? this.mParallaxFactor * pParallaxValue % width : 0;
			if (offset > 0) {
				offset -= width;
			}
			pGLState.translateModelViewGLMatrixf(offset, 0, 0);
			float x = offset;
			do {
				this.mAreaShape.onDraw(pGLState, pCamera);
				pGLState.translateModelViewGLMatrixf(width, 0, 0);
				x += width;
			} while (width > 0 && x < pCamera.getWidth());
			pGLState.popModelViewGLMatrix();
		}
	}
}
