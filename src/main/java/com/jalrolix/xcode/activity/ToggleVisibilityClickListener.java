/*
 * Toggles the create-avatar child layout on each tap and records the new state in the activity's
 * lastMode.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ToggleVisibilityClickListener implements OnClickListener {
    final HomeActivity activity;
    
    ToggleVisibilityClickListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        // Only a lastMode of 1 shows the layout and sets lastMode to 2; any other value, such as 0
        // or 2, hides it and sets lastMode to 1.
        if (activity.lastMode == 1) {
            activity.lastMode = 2;
            activity.layoutChildCreateAvatar.setVisibility(View.VISIBLE);
        } else {
            activity.lastMode = 1;
            activity.layoutChildCreateAvatar.setVisibility(View.GONE);
        }
    }
}
