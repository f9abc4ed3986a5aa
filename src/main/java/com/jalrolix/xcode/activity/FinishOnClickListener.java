/*
 * Click handler that finishes the game activity at once, with nothing dismissed first.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
  final DemoGameEmoticonActivity activity;

  FinishOnClickListener(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
