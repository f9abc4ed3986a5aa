package com.jalrolix.xcode.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalrolix.xcode.R;

final class DynamicAvatarBorderTouchListener implements OnTouchListener {
    
    final CreateDynamicAvatarActivity activity;
    
    DynamicAvatarBorderTouchListener(final CreateDynamicAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reacts only to down events, and only while touchState is inactive. skipNextTouch
                // swallows exactly one down event and then clears itself.
                if (!activity.touchState.isActive()) {
                    if (activity.skipNextTouch) {
                        activity.skipNextTouch = false;
                        break;
                    }
                    // Toggles the selection of avatar 3. The border background always follows its
                    // new state.
                    if (activity.avatars.get(3).isSelected()) {
                        activity.avatars.get(3).setSelected(false);
                        activity.borderView.setBackgroundResource(android.R.color.transparent);
                    } else {
                        activity.avatars.get(3).setSelected(true);
                        activity.borderView.setBackgroundResource(R.drawable.bg_border_avatar);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
