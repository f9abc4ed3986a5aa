/*
 * Click listener that holds only the static avatar activity. It ignores the clicked view, so any
 * number of views can share one instance.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Forwards clicks to pickBackgroundColor.
 */
final class StaticAvatarActionListener implements View.OnClickListener {
	final CreateStaticAvatarActivity activity;

	StaticAvatarActionListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.pickBackgroundColor();
	}
}
