/*
 * Resizes the emoticon activity's surface view and sets its top margin. It does the same work as
 * LayoutParamsRunnable.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

class LayoutParamsUpdateRunnable implements Runnable {
  private final int width;
  private final int height;
  private final int topMargin;
  final DemoEmoticonActivity activity;

  LayoutParamsUpdateRunnable(final DemoEmoticonActivity activity, final int width, final int height, final int topMargin) {
    this.activity = activity;
    this.width = width;
    this.height = height;
    this.topMargin = topMargin;
  }

  @Override
  public void run() {
    // The cast assumes the parent is a RelativeLayout; with any other parent it throws
    // ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.surfaceView.getLayoutParams();
    params.width = width;
    params.height = height;
    // Only the top margin keeps a value; left, right and bottom become 0.
    params.setMargins(0, topMargin, 0, 0);
    activity.surfaceView.setLayoutParams(params);
    activity.surfaceView.requestLayout();
  }
}
