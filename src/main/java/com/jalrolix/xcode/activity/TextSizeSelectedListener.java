/*
 * Applies the text size chosen in a spinner to the static avatar's text input and marks that row
 * in the size adapter.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The spinner position indexes fontSizes, so fontSizes needs an entry for every item.
 */
final class TextSizeSelectedListener implements AdapterView.OnItemSelectedListener {
	final CreateStaticAvatarActivity activity;

	TextSizeSelectedListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.sizeAdapter.setSelectedPosition(position);
		// The entry is cast to Integer and passed to setTextSize, whose default unit is scaled
		// pixels, so 24 gives 24sp text.
		this.activity.textInput.setTextSize((Integer) this.activity.fontSizes.get(position));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
