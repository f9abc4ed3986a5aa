/*
 * Applies a colour picked in the AmbilWarna dialog to the avatar text: onOk records it in
 * textColor, colours the typed text and the hint alike, and repaints the colour swatch, while
 * cancelling changes nothing.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

final class TextColorPickListener implements OnAmbilWarnaListener {
    final CreateDynamicAvatarActivity activity;

    TextColorPickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @SuppressLint("NewApi")
    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        this.activity.textColor = color;
        this.activity.editText.setTextColor(color);
        this.activity.editText.setHintTextColor(color);
        // Unit 1 is dp, so the swatch gets a 4 dp corner radius, for example 12 px at density 3.0.
        int px = (int) TypedValue.applyDimension(1, 4.0f, this.activity.getResources().getDisplayMetrics());
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        gd.setCornerRadius((float) px);
        // setBackground only exists from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            this.activity.imgColor.setBackgroundDrawable(gd);
        } else {
            this.activity.imgColor.setBackground(gd);
        }
    }
}
