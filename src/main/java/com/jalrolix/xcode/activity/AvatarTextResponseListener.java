package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

/**
 * Show response from the server
 * 
 */
final class AvatarTextResponseListener implements Listener<String> {
    final DetailAvatarActivity activity;

    AvatarTextResponseListener(DetailAvatarActivity a) {
        activity = a;
    }

    @Override
    public final void onResponse(String response) {
        // The raw response body, even an empty one, is handed to parseAvatarResponse as is.
        DetailAvatarActivity.parseAvatarResponse(activity, response);
    }
}
