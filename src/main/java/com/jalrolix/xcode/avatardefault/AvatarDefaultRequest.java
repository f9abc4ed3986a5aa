/*
 * Builds the Volley POST that asks the server for default avatars, sending the saved login token
 * and the last sync time as form parameters read from private SharedPreferences.
 */
package com.jalrolix.xcode.avatardefault;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class AvatarDefaultRequest extends StringRequest {
    final GetAvatarDefaultService service;

    // The method argument is ignored; the request is always sent as POST.
    AvatarDefaultRequest(GetAvatarDefaultService service, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.service = service;
    }

    @Override
    protected final Map getParams() {
        // Volley calls getParams when building the body; missing preference keys become empty
        // strings, and if reading the preferences throws, the map is returned empty.
        Map<String, String> params = new HashMap<>();
        try {
            SharedPreferences sharedPreferences = service.getSharedPreferences(service.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            String lastUpdate = sharedPreferences.getString("last_update", "");
            params.put("token", token);
            params.put("last_update", lastUpdate);
        } catch (Exception e) {
        }
        return params;
    }
}
