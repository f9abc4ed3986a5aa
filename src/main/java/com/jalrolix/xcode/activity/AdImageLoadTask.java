package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CacheKeyUtils;

final class AdImageLoadTask extends AsyncTask {

	final ShowingAdsActivity activity;

	AdImageLoadTask(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	/**
	 * Loads two images for each ad item into parallel arrays at the same index. The config URL
	 * fills mainFrameBitmaps and the motion URL fills dynamicBitmaps.
	 */
	private Void loadAdImages() {
		int index = 0;
		do {
			// The size is re-read on every pass.
			if (index >= activity.adItems.size())
				break;
			//Neu co anh front avata thi get tai ve
			String imageUrl = ((AvatarBundle) activity.adItems.get(index)).getConfig().getImageUrl();
			// Each image has its own try block, so a failed download or a null URL skips only that
			// image. Its slot keeps its previous value and the loop continues.
			try {
				//Neu URL ko rong
				if (!imageUrl.equals("")) {
					String key = CacheKeyUtils.keyFor(imageUrl);
					//Neu cache da ton tai image thi lay tu day ra
					if (activity.imageCache.contains(key)) {
						activity.mainFrameBitmaps[index] = activity.imageCache.get(key);
						//Neu ko co thi download tu URL roi cache vao
					} else if (imageUrl.contains("http")) {
						Bitmap bitmap = downloadBitmap(imageUrl);
						if (bitmap != null) {
							activity.mainFrameBitmaps[index] = bitmap;
							activity.imageCache.put(key, bitmap);
						}
					} else {
						//Truong hop con lai lay tu assets
						Bitmap bitmap = AppUtils.loadAssetBitmap(activity, imageUrl);
						if (bitmap != null) {
							activity.mainFrameBitmaps[index] = bitmap;
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			//Neu avata dong thi tai tren mang ve
			imageUrl = ((AvatarBundle) activity.adItems.get(index)).getMotion().getImageUrl();
			try {
				//Neu URL ko rong
				if (!imageUrl.equals("")) {
					String key = CacheKeyUtils.keyFor(imageUrl);
					//Neu cache da ton tai image thi lay tu day ra
					if (activity.imageCache.contains(key)) {
						activity.dynamicBitmaps[index] = activity.imageCache.get(key);
						//Neu ko co thi download tu URL roi cache vao
					} else if (imageUrl.contains("http")) {
						Bitmap bitmap = downloadBitmap(imageUrl);
						if (bitmap != null) {
							activity.dynamicBitmaps[index] = bitmap;
							activity.imageCache.put(key, bitmap);
						}
					} else {
						//Truong hop con lai lay tu assets
						Bitmap bitmap = AppUtils.loadAssetBitmap(activity, imageUrl);
						if (bitmap != null) {
							activity.dynamicBitmaps[index] = bitmap;
						}
					}
				}
			} catch (Exception exception1) {
				exception1.printStackTrace();
			}
			index++;
			//Tiep tuc voi avata tiep theo
		} while (true);
		return null;
	}

	private static Bitmap downloadBitmap(String imageUrl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) (new URL(imageUrl)).openConnection();
		try {
			InputStream input = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadAdImages();
	}

	/**
	 * Completion is not signalled. The results are seen only through the bitmap arrays.
	 */
	protected final void onPostExecute(Object obj) {
	}

}
