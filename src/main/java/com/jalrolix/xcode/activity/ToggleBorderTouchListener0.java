package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Only touch-down toggles slot 0. avatars must hold an entry at index 0.
 */
final class ToggleBorderTouchListener0 implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	ToggleBorderTouchListener0(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!this.activity.slot0.isPressed()) {
				// A pending skip flag uses up this press without toggling and is cleared.
				if (this.activity.skipSlot0Toggle) {
					this.activity.skipSlot0Toggle = false;
					break;
				}

				// Selection state and border change together: selected shows the border,
				// unselected is transparent.
				if (this.activity.avatars.get(0).isSelected()) {
					this.activity.avatars.get(0).setSelected(false);
					this.activity.slot0View.setBackgroundResource(android.R.color.transparent);
				}
				else {
					this.activity.avatars.get(0).setSelected(true);
					this.activity.slot0View.setBackgroundResource(R.drawable.bg_border_avatar);
				}
			}
			break;
		}
		return false;
	}

}
