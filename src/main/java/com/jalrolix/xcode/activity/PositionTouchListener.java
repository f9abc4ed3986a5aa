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
        // Touches are ignored while clickGuard is blocked.
        if (!activity.clickGuard.isBlocked()) {
            // This flag is set even when position 0 is rejected.
            activity.positionChosen = true;
            if (activity.isValidPosition(0)) {
                activity.selectedPosition = 0;
                activity.applyPosition();
            } else {
                String msg = activity.getResources().getString(R.string.ca_invalid_position);
                activity.showError(msg);
            }
        }
        // Returns false so the touch is not consumed and the view's normal handling continues.
        return false;
    }
}
