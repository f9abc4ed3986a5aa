/*
 * Background loader that fills mainBitmaps from each ad item's config image URL and dynamicBitmaps
 * from its motion image URL. For each URL it tries the disk cache by a derived key, then an HTTP
 * download that is decoded and cached, and otherwise an asset load that is not cached.
 * onPostExecute does nothing, so results reach the game only through the shared arrays.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalrolix.xcode.utils.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CacheKeyUtils;

final class ImageLoaderTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected final void onPostExecute(Object result) {
	}

	final ShowingAdsGameActivity activity;

	ImageLoaderTask(final ShowingAdsGameActivity a) {
		super();
		activity = a;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadImages();
	}

	private Void loadImages() {
		// One index i is shared by adItems and both bitmap arrays, so each array needs at least
		// adItems.size() slots.
		for (int i = 0; i < activity.adItems.size(); i++) {
			String adUrl = activity.adItems.get(i).getConfig().getImageUrl();
			try {
				// An empty URL is skipped and leaves the slot as it was. A null URL throws and is
				// caught below.
				if (!adUrl.equals("")) {
					String key = CacheKeyUtils.keyFor(adUrl);
					if (activity.diskCache.contains(key)) {
						Bitmap bitmap = activity.diskCache.get(key);
						activity.mainBitmaps[i] = bitmap;
					} else {
						// Any URL containing "http" is fetched over the network. Anything else is
						// treated as an asset path.
						if (adUrl.contains("http")) {
							HttpURLConnection connection = (HttpURLConnection) new URL(
									adUrl).openConnection();
							Bitmap bitmap;
							try {
								InputStream in = connection.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									// The stream and the connection are closed in finally blocks,
									// so a failed decode still releases them.
									in.close();
								}
							} finally {
								connection.disconnect();
							}
							// decodeStream returns null for data it cannot decode. Then nothing is
							// stored or cached.
							if (bitmap != null) {
								activity.mainBitmaps[i] = bitmap;
								activity.diskCache.put(key, bitmap);
							}
						} else {
							Bitmap bitmap = AppUtils.loadAssetBitmap(
									activity, adUrl);
							if (bitmap != null) {
								activity.mainBitmaps[i] = bitmap;
							}
						}
					}
				}
			} catch (Exception e) {
				// A failure is logged and the loop goes on, so one bad image does not stop the
				// motion image or later items.
				e.printStackTrace();
			}
			// The motion image goes through the same cache, download and asset steps, writing to
			// dynamicBitmaps.
			adUrl = activity.adItems.get(i).getMotion().getImageUrl();
			try {
				if (!adUrl.equals("")) {
					String key = CacheKeyUtils.keyFor(adUrl);
					if (activity.diskCache.contains(key)) {
						Bitmap bitmap = activity.diskCache.get(key);
						activity.dynamicBitmaps[i] = bitmap;
					} else {
						if (adUrl.contains("http")) {
							HttpURLConnection connection = (HttpURLConnection) new URL(
									adUrl).openConnection();
							Bitmap bitmap;
							try {
								InputStream in = connection.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
							} finally {
								connection.disconnect();
							}
							if (bitmap != null) {
								activity.dynamicBitmaps[i] = bitmap;
								activity.diskCache.put(key, bitmap);
							}
						} else {
							Bitmap bitmap = AppUtils.loadAssetBitmap(
									activity, adUrl);
							if (bitmap != null) {
								activity.dynamicBitmaps[i] = bitmap;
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
}
