/*
 * Applies a colour chosen in the AmbilWarna picker as the avatar background: onOk stores it in the
 * activity's bgColor and paints both the text field and the colour swatch with a solid rounded
 * fill, while onCancel leaves everything unchanged.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

final class BackgroundColorPickListener implements OnAmbilWarnaListener {
    final CreateDynamicAvatarActivity activity;

    BackgroundColorPickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @SuppressLint("NewApi")
    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        activity.bgColor = color;
        // Unit 1 is COMPLEX_UNIT_DIP, so 4 dp becomes device pixels; at density 2.0 the corner
        // radius is 8 px.
        int px = (int) TypedValue.applyDimension(1, 4.0f, activity.getResources().getDisplayMetrics());
        // Both gradient stops use the same colour, giving a flat fill, and each of the two views
        // receives its own drawable instance.
        GradientDrawable boxGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        boxGradientDrawable.setCornerRadius(px);
        GradientDrawable previewGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        previewGradientDrawable.setCornerRadius(px);
        if (Build.VERSION.SDK_INT < 16) {
            this.activity.editText.setBackgroundDrawable(previewGradientDrawable);
            this.activity.imgBgColor.setBackgroundDrawable(boxGradientDrawable);
        } else {
            this.activity.editText.setBackground(previewGradientDrawable);
            this.activity.imgBgColor.setBackground(boxGradientDrawable);
        }
    }
}
