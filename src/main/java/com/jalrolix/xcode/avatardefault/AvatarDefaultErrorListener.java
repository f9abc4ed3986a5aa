/*
 * Ignores network errors from the default-avatar request, so on failure no parsing or sync runs
 * and stored avatars stay untouched.
 */
package com.jalrolix.xcode.avatardefault;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AvatarDefaultErrorListener implements Response.ErrorListener {
    final GetAvatarDefaultService service;

    AvatarDefaultErrorListener(GetAvatarDefaultService service) {
        this.service = service;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
