/*
 * Accepts any reply and discards it; RegisterGcmTask passes it in because the upload's response is
 * not used.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

final class EmptyResponseListener implements Listener<String> {
    final HomeActivity activity;
    
    EmptyResponseListener(HomeActivity act) {
        activity = act;
    }
    
    @Override
    public final void onResponse(String response) {
        
    }
}
