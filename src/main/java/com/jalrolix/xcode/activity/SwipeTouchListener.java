package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class SwipeTouchListener implements OnTouchListener {
    
    /**
     * A value of -1 means a show/hide step has already fired for the current gesture.
     */
    private float    lastY;
    private boolean  moved;
    private long     downTime;
    final CreateStaticAvatarActivity activity;
    
    SwipeTouchListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
        lastY = -1;
        moved = false;
        downTime = 0;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View arg0, final MotionEvent arg1) {
        switch (arg1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downTime = System.currentTimeMillis();
                lastY = arg1.getY();
                // Consuming the down event is what makes the view deliver the rest of this gesture
                // here.
                return true;
            
            case MotionEvent.ACTION_MOVE:
                moved = true;
                final float yDifference = arg1.getY() - lastY;
                // Only one step happens per gesture. For example, down at y=300 then a move
                // to y=280 hides the bottom layout and sets lastY to -1. Later moves in the same
                // gesture see -1 and do nothing.
                if (yDifference > 0) { // Swipe down
                    if (lastY != -1) {
                        activity.showBottomLayout();
                        lastY = -1;
                    }
                    
                } else if (yDifference < 0) { // Swipe up
                    if (lastY != -1) {
                        activity.hideBottomLayout();
                        lastY = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                final long upTime = System.currentTimeMillis();
                // Counted as a tap when no move arrived or the press lasted under 100 ms.
                if (!moved || upTime - downTime < 100) {
                    final float x = arg1.getX();
                    final float y = arg1.getY();
                    
                    final int position = activity.themeGrid
                            .pointToPosition((int) x, (int) y);
                    // pointToPosition returns -1 when no row lies under the point.
                    if (position >= 0) {
                        activity.showTheme(position);
                    }
                }
                moved = false;
                break;
    
            default:
                break;
        }
        return false;
    }
}
