/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A bitmap of the given size holding the pixels of its sources, each at its place. A source is
 * taken once per place, however often it is added there. The bitmap is made when the first
 * source is loaded; an atlas with no source holds none.
 */
public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<Object[]> mSources = new ArrayList<Object[]>();
	private boolean mLoaded;
	private Bitmap mBitmap;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public synchronized void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		for (final Object[] placed : this.mSources) {
			if (placed[0] == pSource && (Integer) placed[1] == pX && (Integer) placed[2] == pY) {
				return;
			}
		}
		this.mSources.add(new Object[] { pSource, pX, pY });
		if (this.mLoaded) {
			this.paint(pSource, pX, pY);
		}
	}

	public synchronized void load() {
		if (!this.mLoaded) {
			this.mLoaded = true;
			for (final Object[] placed : this.mSources) {
				this.paint((IBitmapTextureAtlasSource) placed[0], (Integer) placed[1], (Integer) placed[2]);
			}
		}
		this.mTextureManager.loadTexture(this);
	}

	public synchronized void unload() {
		this.mLoaded = false;
		this.mBitmap = null;
	}

	public synchronized Bitmap getBitmap() {
		return this.mBitmap;
	}

	private void paint(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		final Bitmap pixels = pSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
		if (pixels == null) {
			return;
		}
		if (this.mBitmap == null) {
			this.mBitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
		}
		// A texture upload replaces the pixels of its area rather than blending over them.
		final Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		new Canvas(this.mBitmap).drawBitmap(pixels, pX, pY, paint);
	}
}
