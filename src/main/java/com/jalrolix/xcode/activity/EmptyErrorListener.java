/*
 * Receives request failures and ignores them, so RegisterGcmTask's failed device-id upload has no
 * visible effect.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements ErrorListener {
    final HomeActivity activity;
    
    EmptyErrorListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        
    }
}
