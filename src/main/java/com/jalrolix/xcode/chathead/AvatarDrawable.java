/*
 * Paints a bitmap clipped to an oval that fills whatever bounds the drawable is given. The bitmap
 * is wrapped once in a BitmapShader on the paint, so draw only fills an oval with that shader.
 * onBoundsChange copies each new bounds rect into the float rect that draw uses. The intrinsic
 * size reports the bitmap's own pixel size.
 */
package com.jalrolix.xcode.chathead;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap avatar as an oval
 */
public final class AvatarDrawable extends Drawable {
	private final Paint paint;
	private final RectF bounds;
	private final Bitmap bitmap;
	private final int width;
	private final int height;

	public AvatarDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		bounds = new RectF();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		// CLAMP stretches the bitmap's edge pixels outward wherever the oval reaches past the
		// bitmap.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		width = this.bitmap.getWidth();
		height = this.bitmap.getHeight();
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final void draw(Canvas canvas) {
		// bounds starts as an empty RectF, so nothing is drawn until onBoundsChange has run.
		canvas.drawOval(bounds, paint);
	}

	@Override
	public final int getIntrinsicHeight() {
		return height;
	}

	@Override
	public final int getIntrinsicWidth() {
		return width;
	}

	@Override
	public final int getOpacity() {
		// Translucent because the area outside the oval stays transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected final void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		this.bounds.set(bounds);
	}

	@Override
	public final void setAlpha(int alpha) {
		// An unchanged alpha skips the redraw.
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public final void setDither(boolean dither) {
		paint.setDither(dither);
		invalidateSelf();
	}

	@Override
	public final void setFilterBitmap(boolean filterBitmap) {
		paint.setFilterBitmap(filterBitmap);
		invalidateSelf();
	}
}
