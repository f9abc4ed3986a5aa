/*
 * Stand-in for the image crop library (com.soundcloud.android.crop), which cannot be had for this
 * build (the served version lacks Crop.of(Uri, Uri)). Written from this project's callers only.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: reads the image, cuts the largest centred part of the asked aspect (the whole
 * image when no aspect is asked), writes it as a JPEG to the output Uri and answers RESULT_OK with
 * the output Uri in the "output" extra. An image that can't be read or written answers 404.
 */
public class CropImageActivity extends Activity {
	static final int RESULT_ERROR = 404;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final Intent intent = this.getIntent();
		final Uri source = intent.getData();
		final Uri destination = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		final int aspectX = intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0);
		final int aspectY = intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0);
		try {
			final Bitmap image;
			final InputStream in = this.openInput(source);
			try {
				image = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (image == null) {
				throw new IOException("Image can't be read: " + source);
			}
			int width = image.getWidth();
			int height = image.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				if ((long) width * aspectY > (long) height * aspectX) {
					width = (int) ((long) height * aspectX / aspectY);
				} else {
					height = (int) ((long) width * aspectY / aspectX);
				}
			}
			final Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
					(image.getHeight() - height) / 2, width, height);
			final OutputStream out = this.openOutput(destination);
			try {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			this.setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
		} catch (final Exception e) {
			this.setResult(RESULT_ERROR, new Intent().putExtra("error", e));
		}
		this.finish();
	}

	private InputStream openInput(final Uri pUri) throws IOException {
		if ("file".equals(pUri.getScheme())) {
			return new FileInputStream(new File(pUri.getPath()));
		}
		return this.getContentResolver().openInputStream(pUri);
	}

	private OutputStream openOutput(final Uri pUri) throws IOException {
		if ("file".equals(pUri.getScheme())) {
			return new FileOutputStream(new File(pUri.getPath()));
		}
		return this.getContentResolver().openOutputStream(pUri);
	}
}
