package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ImageUtils;

import java.io.ByteArrayOutputStream;

import unnamed.ConfirmDialog;

final class StaticAvatarSaveClickListener implements OnClickListener {
    
    final CreateStaticAvatarActivity  activity;
    
    private final ConfirmDialog dialog;
    private final int              index;
    
    StaticAvatarSaveClickListener(final CreateStaticAvatarActivity activity,
            final ConfirmDialog dialog, final int index) {
        
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }
    
    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        
        // The same value sets both the bitmap size and the JPEG quality, which Bitmap.compress
        // expects in the range 0–100.
        activity.quality2 = ImageUtils.getCompressQuality(AppUtils.cachedBitmap,
                512);
        // The shared cached bitmap is replaced by the resized copy, so later readers see the
        // smaller image.
        AppUtils.cachedBitmap = ImageUtils.compressBitmap(AppUtils.cachedBitmap,
                activity.quality2);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AppUtils.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, activity.quality2,
                baos);
        // Base64.DEFAULT inserts line breaks every 76 characters.
        final String encodedImage = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        activity.uploadAvatar(index, encodedImage);
    }
}
