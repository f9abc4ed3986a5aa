package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ContentErrorListener implements Response.ErrorListener {
    
    final CreateStaticAvatarActivity activity;
    
    ContentErrorListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(final VolleyError arg0) {
        // Marks the load as failed, then updates the category view. The error details are dropped.
        activity.loadFailed = true;
        activity.updateCategoryView();
    }
}
