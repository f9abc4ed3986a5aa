/*
 * Applies the colour picked in an AmbilWarna dialog. It stores the colour as the activity's
 * background colour and gives both the text input and the colour button a solid rounded background
 * of that colour. Cancelling the dialog changes nothing.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Build;
import android.util.TypedValue;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

final class StaticAvatarColorPickListener implements OnAmbilWarnaListener {

    final CreateStaticAvatarActivity activity;

    StaticAvatarColorPickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(final AmbilWarnaDialog dialog) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onOk(final AmbilWarnaDialog dialog, final int color) {
        activity.backgroundColor = color;

        // This is 4 dp in pixels for the screen's density, truncated to an int, so a density of
        // 2.0 gives 8 px.
        final int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4,
                activity.getResources().getDisplayMetrics());
        // With the same colour at both ends, the two-stop gradient draws as a solid fill.
        final GradientDrawable drawable = new GradientDrawable(
                Orientation.TOP_BOTTOM, new int[] {
                        color, color
                });
        drawable.setCornerRadius(px);

        final GradientDrawable drawable2 = new GradientDrawable(
                Orientation.TOP_BOTTOM, new int[] {
                        color, color
                });
        drawable2.setCornerRadius(px);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable. The
        // NewApi suppression covers the newer call.
        if (Build.VERSION.SDK_INT < 16) {
            activity.textInput.setBackgroundDrawable(drawable2);
            activity.bgColorButton.setBackgroundDrawable(drawable);
        } else {
            activity.textInput.setBackground(drawable2);
            activity.bgColorButton.setBackground(drawable);
        }
    }
}
