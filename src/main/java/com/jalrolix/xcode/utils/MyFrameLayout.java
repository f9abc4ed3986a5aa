package com.jalrolix.xcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An avatar frame holding the photo and the texts placed over it. When a child's touch listener
 * calls moveFrame on touch-down, that child takes the touch-down (so the texts beneath it get none
 * of the gesture) and the frame takes the rest of the gesture, moving that child with the finger
 * through its FrameLayout margins. At the end of the gesture the photo's touching flag is cleared.
 */
public class MyFrameLayout extends FrameLayout {
    private final GestureDetector gestureDetector;
    private View dragTarget;
    private TouchImageView dragImage;
    private int touchOffsetX, touchOffsetY;

    public MyFrameLayout(Context context) {
        this(context, null);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new FrameGestureListener(this, (byte) 0));
    }

    /**
     * Starts dragging target. x and y are the touch point inside target.
     */
    public void moveFrame(View target, ImageView overlay, TouchImageView image, int x, int y) {
        this.dragTarget = target;
        this.dragImage = image;
        this.touchOffsetX = x;
        this.touchOffsetY = y;
        target.setClickable(true);
    }

    public void addSticker(View target, ImageView overlay, TouchImageView image, int x, int y) {
        moveFrame(target, overlay, image, x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragTarget = null;
        } else if (dragTarget != null) {
            return onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (dragTarget == null) {
            return handled;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragTarget.getLayoutParams();
            int left = (int) event.getX() - touchOffsetX;
            int top = (int) event.getY() - touchOffsetY;
            params.leftMargin = Math.max(0, Math.min(left, getWidth() - dragTarget.getWidth()));
            params.topMargin = Math.max(0, Math.min(top, getHeight() - dragTarget.getHeight()));
            dragTarget.setLayoutParams(params);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragImage != null) {
                dragImage.setTouching(false);
            }
            dragTarget = null;
            dragImage = null;
            break;
        default:
            break;
        }
        return true;
    }
}
