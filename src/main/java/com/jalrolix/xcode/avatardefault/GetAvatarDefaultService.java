/*
 * Fetches the server's default avatar list and mirrors it into a local image cache and database.
 * onHandleIntent sets up the cache, lists and database, then queues an AvatarDefaultRequest; its
 * response listener clears the lists and may call parseItems, which fills them and starts
 * AvatarDefaultSyncTask to download images and insert rows. lastUpdate travels from the response
 * to SharedPreferences through the sync task. The lists are shared between the callbacks and the
 * task: they are filled before the task starts and read by it afterwards.
 */
package com.jalrolix.xcode.avatardefault;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.utils.ApiEndpoints;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AvatarDbHelper;
import unnamed.CacheKeyUtils;
import unnamed.ImageCache;

@SuppressLint("NewApi")
public class GetAvatarDefaultService extends IntentService {
    AvatarDbHelper database;
    ImageCache imageCache;
    /**
     * jsonObjects and avatarUrls hold one entry per item at matching indices.
     */
    ArrayList jsonObjects;
    ArrayList avatarUrls;
    /**
     * backgroundUrls and frameUrls hold one entry per object, flattened across all items; an item
     * with 3 objects and another with 1 give 4 entries in each.
     */
    ArrayList backgroundUrls;
    ArrayList frameUrls;
    String lastUpdate;

    public GetAvatarDefaultService() {
        super(GetAvatarDefaultService.class.getName());
    }

    /**
     * Missing or null url fields become empty strings, but an item without an "objects" array
     * throws, which aborts the loop and skips starting the sync task.
     */
    void parseItems(JSONArray itemsArray) {
        try {
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.getJSONObject(i);
                jsonObjects.add(item);
                String avatarUrl = "";
                if (!item.isNull("avatar_url")) {
                    avatarUrl = item.getString("avatar_url");
                }
                avatarUrls.add(avatarUrl);
                JSONArray objectsArray = item.getJSONArray("objects");
                for (int j = 0; j < objectsArray.length(); j++) {
                    JSONObject objectItem = objectsArray.getJSONObject(j);
                    JSONObject dynamicBg = new JSONObject();
                    if (objectItem.has("dynamic_background") && !objectItem.isNull("dynamic_background")) {
                        dynamicBg = objectItem.getJSONObject("dynamic_background");
                    }
                    String bgUrl = "";
                    if (dynamicBg.has("image_url") && !dynamicBg.isNull("image_url")) {
                        bgUrl = dynamicBg.getString("image_url");
                    }
                    backgroundUrls.add(bgUrl);
                    JSONObject mainFrame = new JSONObject();
                    if (objectItem.has("main_frame") && !objectItem.isNull("main_frame")) {
                        mainFrame = objectsArray.getJSONObject(j).getJSONObject("main_frame");
                    }
                    String frameUrl = "";
                    if (mainFrame.has("image_url") && !mainFrame.isNull("image_url")) {
                        frameUrl = mainFrame.getString("image_url");
                    }
                    frameUrls.add(frameUrl);
                }
            }
            // One sync task starts once after the loop.
            // executeOnExecutor exists only from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // queuing behind them.
                new AvatarDefaultSyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                new AvatarDefaultSyncTask(this).execute(new Void[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false at the first url that cannot be cached and true for an empty list; an empty
     * frame url counts as a failure, so one object lacking a main_frame image blocks every item.
     */
    boolean cacheFrames(ArrayList frameUrls) {
        for (int i = 0; i < frameUrls.size(); i++) {
            if (!cacheImage((String) frameUrls.get(i))) {
                return false;
            }
        }
        return true;
    }

    // Downloads the image into the cache unless it is already there; false on empty url or failure.
    boolean cacheImage(String url) {
        try {
            if (!url.equals("")) {
                String key = CacheKeyUtils.toCacheKey(url);
                // A url already stored under its cache key returns true without any network
                // access.
                if (!imageCache.contains(key)) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream is = null;
                    try {
                        is = conn.getInputStream();
                        Bitmap bm = BitmapFactory.decodeStream(is);
                        // A stream that does not decode into a bitmap counts as a failure, and
                        // nothing is cached.
                        if (bm != null) {
                            imageCache.put(key, bm);
                            return true;
                        }
                        return false;
                    } finally {
                        // The stream is closed and the connection dropped on every exit, including
                        // exceptions and early returns.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                        conn.disconnect();
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fields are initialised here, before the request is queued, because the response
        // callbacks and the sync task read them.
        imageCache = new ImageCache(this, "ITSME", 20971520, Bitmap.CompressFormat.PNG, 100);
        backgroundUrls = new ArrayList();
        frameUrls = new ArrayList();
        jsonObjects = new ArrayList();
        avatarUrls = new ArrayList();
        database = new AvatarDbHelper(this);
        database.getWritableDatabase();
        Volley.newRequestQueue(this).add(new AvatarDefaultRequest(this, Request.Method.POST, ApiEndpoints.defaultAvatarsUrl, new AvatarDefaultResponseListener(this), new AvatarDefaultErrorListener(this)));
    }
}
