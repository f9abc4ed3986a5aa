/*
 * On click, passes the held activity to CreateDynamicAvatarActivity's static showTextColorPicker.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {

	final CreateDynamicAvatarActivity activity;

	AvatarClickListener(CreateDynamicAvatarActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		CreateDynamicAvatarActivity.showTextColorPicker(activity);
	}
}
