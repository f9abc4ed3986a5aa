/*
 * Runs on a background thread after parseItems fills the service's lists, downloading each item's
 * avatar image and every frame image into the cache and then storing the item's JSON in the avatar
 * database. Items are handled in order, and an item is stored only when its avatar and all frame
 * images are cached.
 */
package com.jalrolix.xcode.avatardefault;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class AvatarDefaultSyncTask extends AsyncTask {
    final GetAvatarDefaultService service;

    AvatarDefaultSyncTask(GetAvatarDefaultService service) {
        this.service = service;
    }

    private Void syncAvatars() {
        for (int i = 0; i < service.jsonObjects.size(); i++) {
            String avatarUrl = ((String) service.avatarUrls.get(i)).toString();
            // frameUrls spans all items, so every frame must cache for any item to be stored;
            // images already cached are not fetched again on later passes. If item 0 fails, the
            // database is not cleared and last_update is not saved.
            if (service.cacheImage(avatarUrl) && service.cacheFrames(service.frameUrls)) {
                // Before storing the first item, drop old entries and remember the update time.
                if (i == 0) {
                    try {
                        service.database.clearAll();
                        SharedPreferences sharedPreferences = service.getSharedPreferences(service.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("last_update", service.lastUpdate);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String jsonData = ((JSONObject) service.jsonObjects.get(i)).toString();
                try {
                    // avatarId falls back to 0 when it is absent, null or not an integer, and an
                    // id already in the database is not inserted again.
                    int avatarId = 0;
                    try {
                        JSONObject obj = new JSONObject(jsonData);
                        if (!obj.isNull("avatarId")) {
                            avatarId = obj.getInt("avatarId");
                        }
                    } catch (org.json.JSONException e) {
                    }
                    service.database.getWritableDatabase();
                    if (!service.database.hasAvatar(avatarId)) {
                        service.database.insertAvatar(avatarId, jsonData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return syncAvatars();
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
