/*
 * On a touch of slot 1, while imgAvatar2 is not active, it arms a skip of that slot's next border
 * toggle. It then opens the image picker if the position is valid, or shows an invalid-position
 * message.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;

final class Slot1TouchListener implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	Slot1TouchListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		if (!this.activity.imgAvatar2.isActive()) {
			// ToggleBorderTouchListener1 reads and clears skipSlot1Toggle, so its next touch-down
			// does not flip the border.
			this.activity.skipSlot1Toggle = true;

			if (CreateDynamicAvatarActivity.areSlotsFilled(this.activity, 1)) {
				// slotIndex is written only on the valid path, right before the picker opens.
				this.activity.slotIndex = 1;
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
