/*
 * Background task that fills the emoticon activity's frameBitmaps and overlayBitmaps, one slot per
 * emoticon, from each emoticon's config and motion image URLs. Each URL is looked up first in the
 * imageWriter cache under a key made from the URL. On a miss, the image is downloaded if the URL
 * contains "http" and decoded from a local file otherwise. Completion is not signalled here, so
 * readers must check the slots themselves.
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

final class ImageLoadTask extends AsyncTask<Void, Void, Void> {
  final DemoEmoticonActivity activity;

  ImageLoadTask(DemoEmoticonActivity activity) {
    this.activity = activity;
  }

  private Void loadImages() {
    // Load Images
    for (int i = 0; i < activity.emoticons.size(); i++) {
      String url = activity.emoticons.get(i).getConfig().getImageUrl();
      // IF URL AVAILABLE, LOAD EXTERNAL FILE
      try {
        // An empty config URL falls back to the shared AppUtils.cachedBitmap; a null URL throws
        // here and is caught below, leaving the slot unchanged.
        if (!url.equals("")) {
          final String key = CacheKeyUtils.createKey(url);
          if (activity.imageWriter.contains(key)) {
            activity.frameBitmaps[i] = activity.imageWriter.get(key);
          } else {
            // Any URL containing "http", including https, is downloaded; everything else is read
            // as a file path.
            if (url.contains("http")) {
              HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
              // The nested finally blocks close the stream and then disconnect, even when decoding
              // throws.
              try {
                InputStream input = conn.getInputStream();
                try {
                  Bitmap temp = BitmapFactory.decodeStream(input);
                  // Only a successfully decoded bitmap is stored and cached; a failed decode
                  // leaves the slot as it was and adds nothing to the cache.
                  if (temp != null) {
                    activity.frameBitmaps[i] = temp;
                    activity.imageWriter.put(key, activity.frameBitmaps[i]);
                  }
                } finally {
                  input.close();
                }
              } finally {
                conn.disconnect();
              }
            } else {
              // Local files are decoded but never put in the cache.
              Bitmap temp = AppUtils.decodeBitmapFile(url);
              if (temp != null) {
                activity.frameBitmaps[i] = temp;
              }
            }
          }
        } else {
          Bitmap b = AppUtils.cachedBitmap;
          if (b != null) {
            activity.frameBitmaps[i] = b;
          }
        }
      } catch (Exception e) {
        // Each of the two loads has its own try, so a failed frame image still lets the overlay
        // image for the same emoticon load.
        e.printStackTrace();
      }
      url = activity.emoticons.get(i).getMotion().getImageUrl();
      // IF URL AVAILABLE, LOAD EXTERNAL FILE
      try {
        // Unlike the frame image, an empty motion URL has no fallback and leaves overlayBitmaps[i]
        // unchanged.
        if (!url.equals("")) {
          final String key = CacheKeyUtils.createKey(url);
          if (activity.imageWriter.contains(key)) {
            activity.overlayBitmaps[i] = activity.imageWriter.get(key);
          } else {
            if (url.contains("http")) {
              final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
              try {
                final InputStream input = conn.getInputStream();
                try {
                  Bitmap temp = BitmapFactory.decodeStream(input);
                  if (temp != null) {
                    activity.overlayBitmaps[i] = temp;
                    // Downloaded overlays are cached under their own URL key, so a later run reads
                    // them from imageWriter.
                    activity.imageWriter.put(key, activity.overlayBitmaps[i]);

                  }
                } finally {
                  input.close();
                }
              } finally {
                conn.disconnect();
              }
            } else {
              Bitmap temp = AppUtils.decodeBitmapFile(url);
              if (temp != null) {
                activity.overlayBitmaps[i] = temp;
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
  protected Void doInBackground(Void... params) {
    return loadImages();
  }

  @Override
  protected void onPostExecute(Void result) {
  }
}
