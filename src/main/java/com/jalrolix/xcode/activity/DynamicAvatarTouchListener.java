/*
 * Hides the soft keyboard whenever the view it is attached to is touched.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class DynamicAvatarTouchListener implements OnTouchListener {

    final CreateDynamicAvatarActivity activity;

    DynamicAvatarTouchListener(final CreateDynamicAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        CreateDynamicAvatarActivity.hideKeyboard(activity);
        // Returning false leaves the event unconsumed, so the view and its parents still handle
        // the touch as usual.
        return false;
    }
}
