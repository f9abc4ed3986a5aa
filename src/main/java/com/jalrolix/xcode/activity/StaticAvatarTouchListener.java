package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch action, not only touch-down, to hideKeyboard. It returns false.
 */
final class StaticAvatarTouchListener implements View.OnTouchListener {
	final CreateStaticAvatarActivity activity;

	StaticAvatarTouchListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		CreateStaticAvatarActivity.hideKeyboard(this.activity);
		return false;
	}
}
