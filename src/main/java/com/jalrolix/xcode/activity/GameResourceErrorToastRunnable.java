/*
 * Runnable that shows the generic error string as a centered toast in the game activity, read
 * through its resources.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

class GameResourceErrorToastRunnable implements Runnable {

  final DemoGameEmoticonActivity activity;

  GameResourceErrorToastRunnable(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppUtils.showCenteredToast(activity.cxt, activity.getResources().getString(R.string.error));
  }
}
