/*
 * Processes the avatar reply for GetAvatarService. A reply with errorCode "0" may refresh the
 * saved token. If it also has data, that JSON text is published in GetAvatarService.avatarData and
 * its avatar_url is loaded with Picasso into the service's avatarTarget. A 401 reply marks the
 * session as unauthenticated and falls back to loadRandomAvatar; any other code, an empty body and
 * any exception fall back the same way.
 */
package com.jalrolix.xcode.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class AvatarResponseListener implements Response.Listener {
    final GetAvatarService service;

    AvatarResponseListener(GetAvatarService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Object object) {

        String response = (String) object;
        try {
            if (response.compareTo("") != 0) {

                SharedPreferences sharedPreferences = this.service.getApplicationContext()
                        .getSharedPreferences(this.service.getApplicationContext().getResources().getString(R.string.login_share_private),
                                Context.MODE_PRIVATE);

                // Any non-empty reply first clears the is_unauthenticate flag, so only a 401 in
                // this same reply can set it again further down.
                if (sharedPreferences.getBoolean("is_unauthenticate", false)) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("is_unauthenticate", false);
                    editor.commit();
                }
                JSONObject json = new JSONObject(response);
                String errorCode = json.getString("errorCode");

                if (errorCode.equals("0")) {

                    // The stored token is replaced only by a non-blank string; a null, empty or
                    // whitespace-only token keeps the old one.
                    if (json.has("token") && !json.isNull("token")) {

                        String token = json.getString("token");

                        if (token != null && !token.equals("") && token.trim().length() > 0) {

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("token", token);
                            editor.commit();
                        }
                    }
                    if (json.has("data") && !json.isNull("data")) {

                        // avatarData holds the raw text of the data object. InComingCallReceiver
                        // reads it when the call goes idle to choose a follow-up screen.
                        GetAvatarService.avatarData = json.getString("data");

                        JSONObject dataJson = new JSONObject(GetAvatarService.avatarData);
                        this.service.avatarUrl = dataJson.getString("avatar_url");

                        if (this.service.avatarUrl != null && !this.service.avatarUrl.equals("")) {

                            // skipMemoryCache stops Picasso from reusing an in-memory copy of the
                            // image. The loaded bitmap reaches GetAvatarTarget, which shows it in
                            // the chat head. An empty avatar_url starts no load.
                            Picasso.with(service).load(this.service.avatarUrl).skipMemoryCache()
                                    .into(this.service.avatarTarget);
                        }
                    }
                } else if (errorCode.equals("401")) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("is_unauthenticate", true);
                    editor.commit();

                    this.service.loadRandomAvatar();
                } else {

                    this.service.loadRandomAvatar();
                }
            } else {

                this.service.loadRandomAvatar();
            }
        }
        catch (Exception e) {

            this.service.loadRandomAvatar();
        }
    }
}
