/*
 * Handles the default-avatar reply: it empties the service's four lists, then on errorCode "0" may
 * record last_update and hand the items to parseItems, and on errorCode "1" wipes the avatar
 * database.
 */
package com.jalrolix.xcode.avatardefault;

import com.android.volley.Response;

import org.json.JSONObject;

final class AvatarDefaultResponseListener implements Response.Listener<String> {
    final GetAvatarDefaultService service;

    AvatarDefaultResponseListener(GetAvatarDefaultService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(String response) {
        service.backgroundUrls.clear();
        service.frameUrls.clear();
        service.jsonObjects.clear();
        service.avatarUrls.clear();
        try {
            if (response.compareTo("") != 0) {
                JSONObject responseJson = new JSONObject(response);
                String errorCode = responseJson.getString("errorCode");
                if (errorCode.equals("0")) {
                    // Items are parsed when the server reports an update, when the database has no
                    // avatars, or when the cache directory is missing, so local loss also triggers
                    // a refresh.
                    if (responseJson.getBoolean("is_update") || service.database.getAvatars().size() == 0 || !service.imageCache.getDirectory().exists()) {
                        JSONObject data = responseJson.getJSONObject("data");
                        // lastUpdate is set before parseItems because the sync task that
                        // parseItems starts saves this value.
                        service.lastUpdate = data.getString("last_update");
                        service.parseItems(data.getJSONArray("items"));
                    }
                } else if (errorCode.equals("1")) {
                    service.database.clearAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
