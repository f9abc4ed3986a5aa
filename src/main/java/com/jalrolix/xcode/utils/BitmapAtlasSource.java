package com.jalrolix.xcode.utils;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Gives a texture atlas the pixels of a bitmap that is already decoded. Its size is the bitmap's
 * size.
 */
public final class BitmapAtlasSource implements IBitmapTextureAtlasSource {

    private final Bitmap bitmap;

    public BitmapAtlasSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getTextureWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getTextureHeight() {
        return bitmap.getHeight();
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        return bitmap;
    }
}
