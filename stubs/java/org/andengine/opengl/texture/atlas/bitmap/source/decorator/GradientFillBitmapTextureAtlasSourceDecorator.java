/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

/**
 * Paints a gradient, in a shape, over the pixels of another source.
 */
public abstract class GradientFillBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	private final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	private final RectangleBitmapTextureAtlasSourceDecoratorShape mShape;
	protected final int mFromColor;
	protected final int mToColor;

	protected GradientFillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource,
			final RectangleBitmapTextureAtlasSourceDecoratorShape pShape, final int pFromColor, final int pToColor) {
		this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
		this.mShape = pShape;
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
	}

	protected abstract Shader createShader(int pWidth, int pHeight);

	@Override
	public int getTextureWidth() {
		return this.mBitmapTextureAtlasSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return this.mBitmapTextureAtlasSource.getTextureHeight();
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		Bitmap bitmap = this.mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
		if (bitmap == null) {
			return null;
		}
		if (!bitmap.isMutable()) {
			bitmap = bitmap.copy(pBitmapConfig, true);
		}
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(this.createShader(bitmap.getWidth(), bitmap.getHeight()));
		this.mShape.onDecorateBitmap(new Canvas(bitmap), paint);
		return bitmap;
	}
}
