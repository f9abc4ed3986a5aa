/*
 * On a touch of slot 2, while imgAvatar3 is not active, it arms a skip of that slot's next border
 * toggle. It then opens the image picker if the position is valid, or shows an invalid-position
 * message.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;

final class Slot2TouchListener implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	Slot2TouchListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		if (!this.activity.imgAvatar3.isActive()) {
			// ToggleBorderTouchListener2 reads and clears skipSlot2Toggle, so its next touch-down
			// does not flip the border.
			this.activity.skipSlot2Toggle = true;

			if (CreateDynamicAvatarActivity.areSlotsFilled(this.activity, 2)) {
				// slotIndex is written only on the valid path, right before the picker opens.
				this.activity.slotIndex = 2;
				CreateDynamicAvatarActivity.showPickImageDialog(this.activity);
			}
			else {
				String message = this.activity.getResources().getString(R.string.ca_invalid_position);
				CreateDynamicAvatarActivity.showMessageDialog(this.activity, message);
			}
		}
		return false;
	}
}
