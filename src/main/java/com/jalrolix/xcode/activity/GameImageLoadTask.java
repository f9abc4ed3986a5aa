package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalrolix.xcode.utils.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CacheKeyUtils;

/**
 * Load images and keep references for showing emoticons
 * 
 */
final class GameImageLoadTask extends AsyncTask<Object, Object, Object> {
	final DemoGameEmoticonActivity activity;

	GameImageLoadTask(DemoGameEmoticonActivity a) {
		activity = a;
	}

	/**
	 * Fills frameBitmaps and overlayBitmaps by bundle position, so both arrays must hold at
	 * least bundles.size() slots. A failed or missing image leaves its slot unchanged.
	 */
	@Override
	protected Void doInBackground(Object... arg0) {
		for (int i = 0; i < activity.bundles.size(); i++) {
			String avatarImage = activity.bundles.get(i).getConfig()
					.getImageUrl();
			try {
				// An empty main frame URL falls back to AppUtils.cachedBitmap when that is set.
				if (!avatarImage.equals("")) {
					String key = CacheKeyUtils.toCacheKey(avatarImage);
					if (activity.imageCache.contains(key)) {
						activity.frameBitmaps[i] = activity.imageCache
								.get(key);
					} else {
						// Any source containing "http" is downloaded and cached under its key. A
						// local file is decoded but never cached.
						if (avatarImage.contains("http")) {
							URL sourceUrl = new URL(
									avatarImage);
							HttpURLConnection c = (HttpURLConnection) sourceUrl
									.openConnection();
							Bitmap bitmap;
							try {
								InputStream in = c.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
							} finally {
								c.disconnect();
							}
							if (bitmap != null) {
								activity.frameBitmaps[i] = bitmap;
								activity.imageCache.put(key, bitmap);
							}
						} else {
							Bitmap bitmap = AppUtils
									.decodeBitmapFile(avatarImage);
							if (bitmap != null) {
								activity.frameBitmaps[i] = bitmap;
							}
						}
					}
				} else {
					Bitmap cached = AppUtils.cachedBitmap;
					if (cached != null) {
						activity.frameBitmaps[i] = cached;
					}
				}
			} catch (Exception e) {
				// An error skips only this image; the secondary image and later bundles still
				// load.
				e.printStackTrace();
			}
			String secondaryUrl = activity.bundles.get(i).getMotion()
					.getImageUrl();
			try {
				// An empty secondary URL leaves the slot as it is, with no fallback.
				if (!secondaryUrl.equals("")) {
					String key = CacheKeyUtils.toCacheKey(secondaryUrl);
					if (activity.imageCache.contains(key)) {
						activity.overlayBitmaps[i] = activity.imageCache
								.get(key);
					} else {
						if (secondaryUrl.contains("http")) {
							URL sourceUrl = new URL(
									secondaryUrl);
							HttpURLConnection c = (HttpURLConnection) sourceUrl
									.openConnection();
							Bitmap bitmap;
							try {
								InputStream in = c.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
							} finally {
								c.disconnect();
							}
							if (bitmap != null) {
								activity.overlayBitmaps[i] = bitmap;
								activity.imageCache.put(key, bitmap);
							}
						} else {
							Bitmap bitmap = AppUtils
									.decodeBitmapFile(secondaryUrl);
							if (bitmap != null) {
								activity.overlayBitmaps[i] = bitmap;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

	}
}
