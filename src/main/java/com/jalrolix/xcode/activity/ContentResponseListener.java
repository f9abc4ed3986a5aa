/*
 * Volley success callback that hands the raw response text of a finished request to the activity's
 * category parser.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

final class ContentResponseListener implements Response.Listener<String> {
    
    final CreateStaticAvatarActivity activity;
    
    ContentResponseListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final String response) {
        activity.parseCategories(response);
    }
}
