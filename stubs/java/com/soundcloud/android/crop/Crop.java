/*
 * Stand-in for the image crop library (com.soundcloud.android.crop), which cannot be had for this
 * build (the served version lacks Crop.of(Uri, Uri)). Written from this project's callers only.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the request for the crop screen: the image to read, the file to write, and the aspect to
 * cut. The screen answers the starting activity with request code REQUEST_CROP.
 */
public class Crop {
	public static final int REQUEST_CROP = 6709;

	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";

	private final Intent mCropIntent = new Intent();

	private Crop(final Uri pSource, final Uri pDestination) {
		this.mCropIntent.setData(pSource);
		this.mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, pDestination);
	}

	public static Crop of(final Uri pSource, final Uri pDestination) {
		return new Crop(pSource, pDestination);
	}

	public Crop withAspect(final int pX, final int pY) {
		this.mCropIntent.putExtra(EXTRA_ASPECT_X, pX);
		this.mCropIntent.putExtra(EXTRA_ASPECT_Y, pY);
		return this;
	}

	public Crop asSquare() {
		return this.withAspect(1, 1);
	}

	public void start(final Activity pActivity) {
		this.mCropIntent.setClass(pActivity, CropImageActivity.class);
		pActivity.startActivityForResult(this.mCropIntent, REQUEST_CROP);
	}
}
