/*
 * Runnable that shows the game activity's generic error string as a centered toast using the
 * activity's cxt context.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

class GameErrorToastRunnable implements Runnable {

  final DemoGameEmoticonActivity activity;

  GameErrorToastRunnable(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppUtils.showCenteredToast(activity.cxt, activity.getString(R.string.error));
  }
}
