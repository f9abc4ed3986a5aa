package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

final class HomeResponseListener implements Listener<String> {
    final HomeActivity activity;
    
    HomeResponseListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onResponse(String response) {
        // Nothing to dismiss here; the reply goes straight to handleProfileResponse.
        HomeActivity.handleProfileResponse(activity, response);
    }
}
