/*
 * Applies the font chosen in a spinner to the static avatar's text input and tells the font
 * adapter which row is now selected.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

final class FontSelectedListener implements AdapterView.OnItemSelectedListener {
	final CreateStaticAvatarActivity activity;

	FontSelectedListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.fontAdapter.setSelectedPosition(position);
		try {
			// The position indexes fontFiles, and each file is loaded from assets under fonts/. A
			// bad index or a missing asset throws, the exception is swallowed, and the previous
			// typeface stays.
			Typeface tf = Typeface.createFromAsset(this.activity.getAssets(), "fonts/" + this.activity.fontFiles[position]);
			this.activity.textInput.setTypeface(tf);
		} catch (Exception ex) { }
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
