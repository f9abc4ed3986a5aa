/*
 * Gesture callbacks for a MyFrameLayout. Only the down event is handled, and it is always reported
 * as consumed.
 */
package com.jalrolix.xcode.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FrameGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyFrameLayout frameLayout;

    private FrameGestureListener(MyFrameLayout myFrameLayout) {
        this.frameLayout = myFrameLayout;
    }

    FrameGestureListener(MyFrameLayout myFrameLayout, byte unused) {
        this(myFrameLayout);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true on down is what lets a GestureDetector go on to report the later events
        // of the same gesture, such as scrolls and flings.
        return true;
    }
}
