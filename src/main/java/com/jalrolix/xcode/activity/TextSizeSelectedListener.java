package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The spinner position indexes textSizes, so textSizes needs an entry for every item.
 */
final class TextSizeSelectedListener implements AdapterView.OnItemSelectedListener {
	final CreateStaticAvatarActivity activity;

	TextSizeSelectedListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.textSizeAdapter.setSelectedPosition(position);
		// setTextSize(float) treats the value as sp.
		this.activity.previewText.setTextSize(this.activity.textSizes.get(position));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
