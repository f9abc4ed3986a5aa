/*
 * Receives the result of an AmbilWarna color picker on the static avatar screen. Cancel leaves
 * everything unchanged. OK stores the color on the activity and repaints the text input and the
 * color button.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final CreateStaticAvatarActivity activity;

	ColorPickerListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) { }

	@SuppressLint("NewApi")
	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		// The color goes to the text, the hint and the colorButton swatch.
		this.activity.textColor = color;
		this.activity.textInput.setTextColor(this.activity.textColor);
		this.activity.textInput.setHintTextColor(color);
		// 4 dp is converted to pixels for the swatch's corner radius. At a density of 2.0 this
		// gives 8 px.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, this.activity.getResources().getDisplayMetrics());
		// Both gradient stops use the same color, so the drawable is a solid rounded fill.
		int[] gradientColors = {color, color};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		gd.setCornerRadius(radius);
		// setBackground exists only from API 16 on, so older devices take the deprecated
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		    this.activity.colorButton.setBackgroundDrawable(gd);
		}
		else {
		    this.activity.colorButton.setBackground(gd);
		}
	}
}
