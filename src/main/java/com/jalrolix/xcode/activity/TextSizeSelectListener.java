/*
 * Spinner listener that marks the chosen size in the adapter and applies the matching textSizes
 * entry to the edit text.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class TextSizeSelectListener implements OnItemSelectedListener {

	final CreateDynamicAvatarActivity activity;

	TextSizeSelectListener(final CreateDynamicAvatarActivity cda) {
		this.activity = cda;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.sizeAdapter.setSelectedPosition(position);
		// textSizes must line up by position with the spinner items and hold Integer values. The
		// value is taken as scaled pixels, the default unit of setTextSize.
		activity.editText.setTextSize((Integer) activity.textSizes.get(position));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
