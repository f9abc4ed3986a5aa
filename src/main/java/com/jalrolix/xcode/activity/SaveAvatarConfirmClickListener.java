package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import unnamed.ConfirmDialog;

import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ImageUtils;

final class SaveAvatarConfirmClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;
    private final ConfirmDialog dialog;
    private final int position;

    SaveAvatarConfirmClickListener(CreateDynamicAvatarActivity activity, ConfirmDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // One quality value drives both the recompression and the JPEG encode below.
        activity.jpegQuality = ImageUtils.getCompressQuality(AppUtils.cachedBitmap, 512);
        AppUtils.cachedBitmap = ImageUtils.compressBitmap(AppUtils.cachedBitmap, activity.jpegQuality);
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        AppUtils.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, activity.jpegQuality, baos2);
        // Flag 0 is Base64.DEFAULT, which inserts line breaks in the output.
        String imageBase64 = Base64.encodeToString(baos2.toByteArray(), 0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The preview comes from the first frame, captured at 400 x 300, at fixed quality 100
        // regardless of the computed quality.
        CreateDynamicAvatarActivity.captureView(activity.layoutRoot1, 400, 300).compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String previewImageBase64 = Base64.encodeToString(baos.toByteArray(), 0);
        CreateDynamicAvatarActivity.requestUpload(activity, position, previewImageBase64, imageBase64);
    }
}
