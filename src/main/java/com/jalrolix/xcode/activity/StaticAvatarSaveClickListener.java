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
        
        // The highest JPEG quality (0–100, as Bitmap.compress expects) that keeps the image
        // within 512 KB.
        activity.quality2 = ImageUtils.getCompressQuality(AppUtils.cachedBitmap,
                512);
        // The shared cached bitmap is replaced by its copy re-encoded at that quality, so later
        // readers see the same image as the upload.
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
