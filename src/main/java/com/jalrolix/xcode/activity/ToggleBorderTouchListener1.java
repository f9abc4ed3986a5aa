/*
 * Touch listener for the second avatar slot of the dynamic avatar editor. While imgAvatar2 is not
 * active, each touch-down flips the selected state of slot 1's AvatarTheme and shows or clears the
 * border on imgSelected2.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

/**
 * Only touch-down toggles slot 1. slots must hold an entry at index 1.
 */
final class ToggleBorderTouchListener1 implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	ToggleBorderTouchListener1(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!this.activity.imgAvatar2.isActive()) {
				// Slot1TouchListener sets this flag when it handles the slot. The next touch-down
				// here only clears it, so one touch never both opens the picker and flips the
				// border.
				if (this.activity.skipSlot1Toggle) {
					this.activity.skipSlot1Toggle = false;
					break;
				}

				// The selection and the border stay in step: selected shows bg_border_avatar and
				// unselected shows a transparent background.
				if (((AvatarTheme) this.activity.slots.get(1)).isSelected()) {
					((AvatarTheme) this.activity.slots.get(1)).setSelected(false);
					this.activity.imgSelected2.setBackgroundResource(android.R.color.transparent);
				}
				else {
					((AvatarTheme) this.activity.slots.get(1)).setSelected(true);
					this.activity.imgSelected2.setBackgroundResource(R.drawable.bg_border_avatar);
				}

			}
			break;
		}
		// Returning false leaves the event unconsumed for the view's other handling.
		return false;
	}

}
