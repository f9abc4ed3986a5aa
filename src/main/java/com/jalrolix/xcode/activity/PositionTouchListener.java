package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.xcode.R;

final class PositionTouchListener implements View.OnTouchListener {
    final CreateDynamicAvatarActivity activity;

    PositionTouchListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored while a text is dragged over the first frame.
        if (!activity.imgAvatar1.isActive()) {
            // Sets skipSlot0Toggle so ToggleBorderTouchListener0 skips its next border toggle.
            // This flag is set even when position 0 is rejected.
            activity.skipSlot0Toggle = true;
            if (CreateDynamicAvatarActivity.areSlotsFilled(activity, 0)) {
                activity.slotIndex = 0;
                CreateDynamicAvatarActivity.showPickImageDialog(activity);
            } else {
                String msg = activity.getResources().getString(R.string.ca_invalid_position);
                CreateDynamicAvatarActivity.showMessageDialog(activity, msg);
            }
        }
        // Returns false so the touch is not consumed and the view's normal handling continues.
        return false;
    }
}
