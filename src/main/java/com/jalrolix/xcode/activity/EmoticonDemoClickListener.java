/*
 * On click, closes the confirm dialog, recompresses the shared cached bitmap and opens
 * DemoEmoticonActivity with the chosen emoticon string passed as the "emoticon" extra.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import unnamed.ConfirmDialog;

import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ImageUtils;

final class EmoticonDemoClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;
    private final ConfirmDialog dialog;
    private final String emoticon;

    EmoticonDemoClickListener(CreateDynamicAvatarActivity activity, ConfirmDialog dialog, String emoticon) {
        this.activity = activity;
        this.dialog = dialog;
        this.emoticon = emoticon;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The quality is computed from the bitmap before it is replaced, with 512 as the second
        // argument, and is stored in the activity's jpegQuality.
        activity.jpegQuality = ImageUtils.getCompressQuality(AppUtils.cachedBitmap, 512);
        AppUtils.cachedBitmap = ImageUtils.compressBitmap(AppUtils.cachedBitmap, activity.jpegQuality);
        Intent intent = new Intent(activity, DemoEmoticonActivity.class);
        intent.putExtra("emoticon", emoticon);
        activity.startActivity(intent);
    }
}
