/*
 * Background service that finds and shows an avatar for the other party of a call. Each start
 * builds an image cache, reads the number and call type from the intent and queues an
 * AvatarRequest. On success, AvatarResponseListener loads the server's avatar through
 * GetAvatarTarget; on failure, loadRandomAvatar picks one from the local database. Both routes end
 * in showChatHead, which draws onto ChatHeadService's static avatar view. The static avatarData
 * and avatarBitmap are shared with the receivers and the target, and onDestroy clears them.
 */
package com.jalrolix.xcode.receiver;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Target;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.AvatarDrawable;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AvatarDbHelper;
import unnamed.CacheKeyUtils;
import unnamed.ImageCache;

public class GetAvatarService extends Service {
	/**
	 * Raw JSON text of the avatar currently chosen; InComingCallReceiver reads it after the call
	 * ends, and null means no avatar was chosen.
	 */
	public static String avatarData;
	/**
	 * Last bitmap chosen for the chat head, set by GetAvatarTarget or taken from the image cache.
	 */
	public static Bitmap avatarBitmap = null;
	/**
	 * Number from the start intent with whitespace removed; AvatarRequest sends it as guest_phone.
	 */
	String phoneNumber;

	String avatarUrl;

	/**
	 * Entries from AvatarDbHelper.getCachedAvatars; each entry's toString must parse as JSON with
	 * an avatar_url key.
	 */
	List cachedItems;

	private int itemIndex;

	private RequestQueue requestQueue;

	private ImageCache imageCache;

	/**
	 * Kept in a field so the same target object stays reachable for the whole Picasso load.
	 */
	Target avatarTarget = new GetAvatarTarget(this);

	@Override
    public IBinder onBind(Intent arg0) {
            return null;
    }

    @Override
    public void onCreate() {
            super.onCreate();
    }

    @Override
    public void onDestroy() {
            super.onDestroy();
            // The bitmap may still be held by the image caches, so it is only dropped here.
            GetAvatarService.avatarData = null;
            if (GetAvatarService.avatarBitmap != null) {
                    GetAvatarService.avatarBitmap = null;
            }
            if (requestQueue != null) {
                    requestQueue.stop();
            }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
            // A null intent, as after a system restart, makes no request.
            if (intent != null) {
                    // ImageCache is rebuilt on every start with maxMem 20 * 1024 * 1024 =
                    // 20,971,520, PNG format and quality 100. loadRandomAvatar depends on it being
                    // built here first.
                    String memCacheName = "ITSME";
                    int maxMem = 20 * 1024 * 1024;
                    CompressFormat format = CompressFormat.PNG;
                    int quality = 100;
                    imageCache = new ImageCache(this, memCacheName, maxMem, format, quality);

                    phoneNumber = intent.getStringExtra("number");
                    // All whitespace is stripped, so "12 34 56" becomes "123456".
                    phoneNumber = phoneNumber.replaceAll("\\s", "");

                    // The queue is created once per service instance and reused by later starts;
                    // onDestroy stops it.
                    if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(this);
                    }

                    int callType = intent.getIntExtra("type", 0);
                    AvatarRequest avatarEmoticonsRequest = new AvatarRequest(this, Request.Method.POST,
                                    ApiEndpoints.emoticonsUrl, new AvatarResponseListener(this),
                                    new AvatarErrorListener(this), callType);
                    requestQueue.add(avatarEmoticonsRequest);
            }
            // START_STICKY_COMPATIBILITY lets the system restart the service after it is killed. A
            // restart may arrive with a null intent, which the check above handles.
            return START_STICKY_COMPATIBILITY;
    }

    /**
     * Called from AvatarErrorListener, AvatarRequest.getParams and the failure branches of
     * AvatarResponseListener. It picks a random cached avatar, but updates the chat head only when
     * that avatar's key is already in imageCache, so nothing is downloaded here.
     */
    void loadRandomAvatar() {
            cachedItems = new ArrayList();
            try {
                    AvatarDbHelper avatarDbHelper = new AvatarDbHelper(this);
                    avatarDbHelper.getReadableDatabase();
                    cachedItems = avatarDbHelper.getCachedAvatars();
                    if (cachedItems.size() > 0) {
                            itemIndex = AppUtils.randomInt(cachedItems.size());
                            String itemDataStr = cachedItems.get(itemIndex).toString();
                            JSONObject itemObj = new JSONObject(itemDataStr);
                            avatarUrl = itemObj.getString("avatar_url");
                            // CacheKeyUtils.toKey converts the URL into the key under which
                            // imageCache stores the image.
                            String imageKey = CacheKeyUtils.toKey(avatarUrl);
                            if (imageCache.containsKey(imageKey)) {
                                    avatarBitmap = imageCache.getBitmap(imageKey);
                                    this.showChatHead(avatarBitmap);
                            }
                            // The item's JSON becomes avatarData only when avatarBitmap is
                            // non-null.
                            if (avatarBitmap != null)
                                    GetAvatarService.avatarData = itemDataStr;
                    }
            } catch (Exception e) {
                    // Failures, including an entry that is not valid JSON, are only logged, so the
                    // chat head keeps whatever image it had.
                    e.printStackTrace();
            }
    }

    /**
     * Sets ChatHeadService.avatarImage to a square drawable sized by the ads_avatar_size
     * dimension. It uses the given bitmap, or the default logo when the bitmap is null. Nothing
     * happens if that view does not exist yet, and any exception is swallowed.
     */
    void showChatHead(Bitmap bitmap) {
            try {
                    int avatarSize = getResources().getDimensionPixelSize(R.dimen.ads_avatar_size);
                    if (ChatHeadService.avatarImage != null) {
                            AvatarDrawable drawable;
                            if (bitmap != null) {
                                    // Passing false as the filter flag scales without bilinear
                                    // filtering.
                                    Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, avatarSize, avatarSize,
                                                    false);
                                    drawable = new AvatarDrawable(resizedbitmap);
                            } else {
                                    Bitmap ogbitmap = BitmapFactory.decodeResource(this.getResources(),
                                                    R.drawable.ic_logo_default);
                                    Bitmap resizedbitmap = Bitmap.createScaledBitmap(ogbitmap, avatarSize, avatarSize,
                                                    false);
                                    drawable = new AvatarDrawable(resizedbitmap);
                            }
                            ChatHeadService.avatarImage.setImageDrawable(drawable);
                    }
            } catch (Exception e) {
            }
    }
}
