/*
 * Receives failures of the request it is attached to and does nothing with them, so no message
 * appears.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class HomeErrorListener implements ErrorListener {
    final HomeActivity activity;
    
    HomeErrorListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        
    }
}
