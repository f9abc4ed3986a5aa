package com.jalrolix.xcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: decoding a file at a reduced size, and measuring or lowering the JPEG size of a
 * bitmap. Sizes are in kilobytes of the JPEG encoding.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the image file at path, sampled down by a power of two while it stays at least
     * reqWidth x reqHeight. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    public static Bitmap loadScaledBitmap(String path, float reqWidth, float reqHeight) {
        return decodeSampledBitmap(path, (int) reqWidth, (int) reqHeight);
    }

    /**
     * Size in KB of the bitmap encoded as JPEG at quality (0-100).
     */
    public static int getCompressedSize(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.size() / 1024;
    }

    /**
     * The highest JPEG quality, in steps of 5 down to 5, at which the bitmap takes at most maxKb.
     */
    public static int getCompressQuality(Bitmap bitmap, int maxKb) {
        int quality = 100;
        while (quality > 5 && getCompressedSize(bitmap, quality) > maxKb) {
            quality -= 5;
        }
        return quality;
    }

    /**
     * The bitmap after a round trip through JPEG at quality.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
