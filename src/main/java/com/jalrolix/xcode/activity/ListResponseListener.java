/*
 * Volley success callback that keeps the activity so that the response is handled there. Apart
 * from that hand-off it does no work of its own.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

final class ListResponseListener implements Response.Listener<String> {
    
    final CreateStaticAvatarActivity activity;
    
    ListResponseListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final String response) {
        // Passes the raw list response to the activity's parser.
        activity.parseThemes(response);
    }
}
