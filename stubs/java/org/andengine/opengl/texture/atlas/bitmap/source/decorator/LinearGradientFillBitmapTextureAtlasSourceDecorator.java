/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

/**
 * A linear gradient from one colour to another.
 */
public class LinearGradientFillBitmapTextureAtlasSourceDecorator extends GradientFillBitmapTextureAtlasSourceDecorator {

	public LinearGradientFillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource,
			final RectangleBitmapTextureAtlasSourceDecoratorShape pShape, final int pFromColor, final int pToColor,
			final LinearGradientDirection pDirection) {
		super(pBitmapTextureAtlasSource, pShape, pFromColor, pToColor);
	}

	@Override
	protected Shader createShader(final int pWidth, final int pHeight) {
		// TOP_TO_BOTTOM, the only direction there is: the from colour at the top edge, the to colour at the bottom.
		return new LinearGradient(0, 0, 0, pHeight, this.mFromColor, this.mToColor, Shader.TileMode.CLAMP);
	}

	public enum LinearGradientDirection {
		TOP_TO_BOTTOM
	}
}
