/*
 * Picasso target for GetAvatarService's avatar download. A loaded bitmap is stored in the shared
 * avatarBitmap and shown. A failed load shows the default logo through showChatHead(null).
 * onPrepareLoad does nothing, so the previous image stays visible while loading.
 */
package com.jalrolix.xcode.receiver;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class GetAvatarTarget implements Target {
    final GetAvatarService service;

    GetAvatarTarget(GetAvatarService service) {
        this.service = service;
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
        this.service.showChatHead(null);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Stored so that ChatHeadService can show it; GetAvatarService.onDestroy only drops it.
        GetAvatarService.avatarBitmap = bitmap;
        this.service.showChatHead(bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }
}
