/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

/**
 * A radial gradient from one colour to another.
 */
public class RadialGradientFillBitmapTextureAtlasSourceDecorator extends GradientFillBitmapTextureAtlasSourceDecorator {

	public RadialGradientFillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource,
			final RectangleBitmapTextureAtlasSourceDecoratorShape pShape, final int pFromColor, final int pToColor,
			final RadialGradientDirection pDirection) {
		super(pBitmapTextureAtlasSource, pShape, pFromColor, pToColor);
	}

	@Override
	protected Shader createShader(final int pWidth, final int pHeight) {
		// INSIDE_OUT, the only direction there is: the from colour at the centre, the to colour at the edge.
		final float radius = Math.max(1, Math.max(pWidth, pHeight) / 2f);
		return new RadialGradient(pWidth / 2f, pHeight / 2f, radius, this.mFromColor, this.mToColor,
				Shader.TileMode.CLAMP);
	}

	public enum RadialGradientDirection {
		INSIDE_OUT
	}
}
