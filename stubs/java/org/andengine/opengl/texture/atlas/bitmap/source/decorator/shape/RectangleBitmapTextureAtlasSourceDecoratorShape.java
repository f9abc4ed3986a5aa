/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paints the whole bitmap.
 */
public class RectangleBitmapTextureAtlasSourceDecoratorShape {
	public RectangleBitmapTextureAtlasSourceDecoratorShape() {
	}

	public void onDecorateBitmap(final Canvas pCanvas, final Paint pPaint) {
		pCanvas.drawRect(0, 0, pCanvas.getWidth(), pCanvas.getHeight(), pPaint);
	}
}
