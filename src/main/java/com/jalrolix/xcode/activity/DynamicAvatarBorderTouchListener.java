package com.jalrolix.xcode.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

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
                // Reacts only to down events, and only while no text is dragged. skipSlot3Toggle
                // swallows exactly one down event and then clears itself.
                if (!activity.imgAvatar4.isActive()) {
                    if (activity.skipSlot3Toggle) {
                        activity.skipSlot3Toggle = false;
                        break;
                    }
                    // Toggles the selection of slot 3. The border background always follows its
                    // new state.
                    if (((AvatarTheme) activity.slots.get(3)).isSelected()) {
                        ((AvatarTheme) activity.slots.get(3)).setSelected(false);
                        activity.imgSelected4.setBackgroundResource(android.R.color.transparent);
                    } else {
                        ((AvatarTheme) activity.slots.get(3)).setSelected(true);
                        activity.imgSelected4.setBackgroundResource(R.drawable.bg_border_avatar);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
