/*
 * Error callback for the avatar request. When the request fails, it falls back to
 * GetAvatarService.loadRandomAvatar, which picks an avatar from the local cache.
 */
package com.jalrolix.xcode.receiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AvatarErrorListener implements Response.ErrorListener {
    final GetAvatarService service;

    AvatarErrorListener(GetAvatarService service) {
        this.service = service;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.service.loadRandomAvatar();
    }
}
