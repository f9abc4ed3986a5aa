/*
 * Resizes the game activity's surface view to the given width and height and moves it down by
 * topMargin, with the other margins set to zero.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

class GameLayoutParamsRunnable implements Runnable {
  private final int width;
  private final int height;
  private final int topMargin;
  final DemoGameEmoticonActivity activity;

  GameLayoutParamsRunnable(final DemoGameEmoticonActivity activity, int width, int height, int topMargin) {
    this.activity = activity;
    this.width = width;
    this.height = height;
    this.topMargin = topMargin;
  }

  @Override
  public void run() {
    // The cast requires the surface view's parent to be a RelativeLayout; any other parent throws
    // ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.surfaceView.getLayoutParams();
    params.width = width;
    params.height = height;
    // setMargins takes left, top, right, bottom, so any existing left, right or bottom margin is
    // reset to 0.
    params.setMargins(0, topMargin, 0, 0);
    activity.surfaceView.setLayoutParams(params);
    activity.surfaceView.requestLayout();
  }
}
