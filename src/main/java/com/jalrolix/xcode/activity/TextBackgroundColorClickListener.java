package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Every click opens the text background colour picker, whatever view was clicked.
 */
final class TextBackgroundColorClickListener implements OnClickListener {

	final CreateDynamicAvatarActivity activity;

	TextBackgroundColorClickListener(final CreateDynamicAvatarActivity cda) {
		this.activity = cda;
	}

	@Override
	public final void onClick(View arg0) {
		CreateDynamicAvatarActivity.showBackgroundColorPicker(activity);
	}
}
