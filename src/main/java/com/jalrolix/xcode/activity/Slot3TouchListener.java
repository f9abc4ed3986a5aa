/*
 * On a touch of slot 3, while imgAvatar4 is not active, it arms skipSlot3Toggle. It then asks
 * areSlotsFilled whether position 3 may be picked, and either opens the image picker or shows an
 * invalid-position message. Any action counts, not only touch-down, and it returns false.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Sets skipSlot3Toggle so DynamicAvatarBorderTouchListener skips its next border toggle. The flag
 * is set even when the position is invalid.
 */
final class Slot3TouchListener implements View.OnTouchListener {
	final CreateDynamicAvatarActivity activity;

	Slot3TouchListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		if (!this.activity.imgAvatar4.isActive()) {
			this.activity.skipSlot3Toggle = true;

			if (CreateDynamicAvatarActivity.areSlotsFilled(this.activity, 3)) {
				// slotIndex becomes 3 only on the valid path, right before the picker opens. On
				// the invalid path it keeps its previous value.
				this.activity.slotIndex = 3;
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
