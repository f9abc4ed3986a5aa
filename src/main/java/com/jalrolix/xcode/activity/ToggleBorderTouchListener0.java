/*
 * Touch listener for the first avatar slot of the dynamic avatar editor. While imgAvatar1 is not
 * active, each touch-down flips the selected state of the slot's AvatarTheme and shows or clears
 * the border on imgSelected1.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

/**
 * Only touch-down toggles slot 0. slots must hold an entry at index 0.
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
			if (!this.activity.imgAvatar1.isActive()) {
				// When skipSlot0Toggle has been set, it swallows exactly one touch-down. The flag
				// is cleared and the selection stays as it was.
				if (this.activity.skipSlot0Toggle) {
					this.activity.skipSlot0Toggle = false;
					break;
				}

				// The selection and the border stay in step: selected shows bg_border_avatar and
				// unselected shows a transparent background.
				if (((AvatarTheme) this.activity.slots.get(0)).isSelected()) {
					((AvatarTheme) this.activity.slots.get(0)).setSelected(false);
					this.activity.imgSelected1.setBackgroundResource(android.R.color.transparent);
				}
				else {
					((AvatarTheme) this.activity.slots.get(0)).setSelected(true);
					this.activity.imgSelected1.setBackgroundResource(R.drawable.bg_border_avatar);
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed for the view's other handling.
		return false;
	}

}
