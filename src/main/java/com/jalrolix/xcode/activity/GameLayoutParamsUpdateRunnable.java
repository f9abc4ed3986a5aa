/*
 * Sets the game activity's surface view to the given width and height with topMargin above it. It
 * does the same work as GameLayoutParamsRunnable.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

class GameLayoutParamsUpdateRunnable implements Runnable {
  private final int width;
  private final int height;
  private final int topMargin;
  final DemoGameEmoticonActivity activity;

  GameLayoutParamsUpdateRunnable(final DemoGameEmoticonActivity activity,
                                 final int width, final int height, final int topMargin) {
    this.activity = activity;
    this.width = width;
    this.height = height;
    this.topMargin = topMargin;
  }

  @Override
  public void run() {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.surfaceView.getLayoutParams();
    params.width = width;
    params.height = height;
    params.setMargins(0, topMargin, 0, 0);
    activity.surfaceView.setLayoutParams(params);
    activity.surfaceView.requestLayout();
  }
}
