/*
 * Touch listener for the third avatar slot of the dynamic avatar editor. While imgAvatar3 is not
 * active, each touch-down flips the selected state of slot 2's AvatarTheme and shows or clears the
 * border on imgSelected3.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

/**
 * Only touch-down toggles slot 2. slots must hold an entry at index 2.
 */
final class ToggleBorderTouchListener2 implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	ToggleBorderTouchListener2(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!this.activity.imgAvatar3.isActive()) {
				// Slot2TouchListener sets this flag when it handles the slot. The next touch-down
				// here only clears it, so one touch never both opens the picker and flips the
				// border.
				if (this.activity.skipSlot2Toggle) {
					this.activity.skipSlot2Toggle = false;
					break;
				}

				// The selection and the border stay in step: selected shows bg_border_avatar and
				// unselected shows a transparent background.
				if (((AvatarTheme) this.activity.slots.get(2)).isSelected()) {
					((AvatarTheme) this.activity.slots.get(2)).setSelected(false);
					this.activity.imgSelected3.setBackgroundResource(android.R.color.transparent);
				}
				else {
					((AvatarTheme) this.activity.slots.get(2)).setSelected(true);
					this.activity.imgSelected3.setBackgroundResource(R.drawable.bg_border_avatar);
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed for the view's other handling.
		return false;
	}

}
