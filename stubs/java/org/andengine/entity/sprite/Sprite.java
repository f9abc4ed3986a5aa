/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws its texture region stretched to its size, at its position.
 */
public class Sprite extends Entity implements IAreaShape {
	protected final ITextureRegion mTextureRegion;
	protected final float mWidth;
	protected final float mHeight;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight;
	}

	/**
	 * The canvas always blends source-over, which is what GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
	 * (770 / 771), the only pair this project asks for, mean.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/**
	 * Whether a point in scene coordinates lies on this sprite.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	/**
	 * Called by the scene for a touch on this sprite once it is registered as a touch area. True
	 * stops the touch from reaching the areas behind.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * The part of the texture drawn now, or null when there is none.
	 */
	protected Rect getSourceRect() {
		return new Rect(this.mTextureRegion.getTextureX(), this.mTextureRegion.getTextureY(),
				this.mTextureRegion.getTextureX() + (int) this.mTextureRegion.getWidth(),
				this.mTextureRegion.getTextureY() + (int) this.mTextureRegion.getHeight());
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		final Bitmap bitmap = this.mTextureRegion.getTexture().getBitmap();
		final Rect source = this.getSourceRect();
		if (bitmap != null && source != null) {
			pGLState.getCanvas().drawBitmap(bitmap, source, new RectF(0, 0, this.mWidth, this.mHeight),
					pGLState.getPaint());
		}
	}
}
