/*
 * Click listener that holds only the static avatar activity. The clicked view is ignored and no
 * state is kept between clicks.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pickTextColor.
 */
final class StaticAvatarClickListener implements View.OnClickListener {
	final CreateStaticAvatarActivity activity;

	StaticAvatarClickListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.pickTextColor();
	}
}
