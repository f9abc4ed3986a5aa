/*
 * Sets the emoticon activity's surface view to the given width and height and pushes it down by
 * topMargin, with left, right and bottom margins zeroed.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

class LayoutParamsRunnable implements Runnable {
  private final int width;
  private final int height;
  private final int topMargin;
  final DemoEmoticonActivity activity;

  LayoutParamsRunnable(final DemoEmoticonActivity activity, int width, int height, int topMargin) {
    this.activity = activity;
    this.width = width;
    this.height = height;
    this.topMargin = topMargin;
  }

  @Override
  public void run() {
    // This cast only works while the surface view sits in a RelativeLayout; other parents throw
    // ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.surfaceView.getLayoutParams();
    params.width = width;
    params.height = height;
    params.setMargins(0, topMargin, 0, 0);
    activity.surfaceView.setLayoutParams(params);
    activity.surfaceView.requestLayout();
  }
}
