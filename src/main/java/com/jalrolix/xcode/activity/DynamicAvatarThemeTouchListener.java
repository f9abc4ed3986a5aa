package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the theme grid into taps and single show/hide steps of the bottom layout.
 */
final class DynamicAvatarThemeTouchListener implements View.OnTouchListener {
  private long downTime;
  private float startY;
  private boolean scrolling;
  final CreateDynamicAvatarActivity activity;

  DynamicAvatarThemeTouchListener(CreateDynamicAvatarActivity activity) {
    this.activity = activity;
    // -1 marks that this gesture's step has already fired.
    this.startY = -1;
    this.scrolling = false;
    this.downTime = 0;
  }

  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View view, MotionEvent motionEvent) {
    int action = motionEvent.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        scrolling = false;
        downTime = System.currentTimeMillis();
        startY = motionEvent.getY();
        // Returning true on down is what delivers the move and up events.
        return true;

      case MotionEvent.ACTION_UP:
        long upTime = System.currentTimeMillis();
        // It counts as a tap if no move was seen or the press lasted under 100 ms.
        if (!scrolling || upTime - downTime < 100) {
          float x = motionEvent.getX();
          float y = motionEvent.getY();
          int listItemIndex = activity.itemGrid.pointToPosition((int) x, (int) y);
          if (listItemIndex >= 0) {
            // User selected a theme
            CreateDynamicAvatarActivity.applyTheme(activity, listItemIndex);
          }
        }
        scrolling = false;
        break;

      case MotionEvent.ACTION_MOVE:
        scrolling = true;
        float currentY = motionEvent.getY();
        float distanceY = currentY - startY;
        // Only the first move with nonzero distance acts. A downward finger motion shows the
        // bottom layout, an upward one hides it.
        if (distanceY > 0) {
          if (startY != -1) {
            CreateDynamicAvatarActivity.showBottomLayout(activity);
            startY = -1;
          }
        } else if (distanceY < 0) {
          if (startY != -1) {
            CreateDynamicAvatarActivity.hideBottomLayout(activity);
            startY = -1;
          }
        }
        break;

      default:
        break;
    }
    return false;
  }
}
