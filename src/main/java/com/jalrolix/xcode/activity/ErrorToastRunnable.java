/*
 * Runnable that shows the emoticon activity's generic error string as a centered toast through
 * that activity's context.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

class ErrorToastRunnable implements Runnable {

  final DemoEmoticonActivity activity;

  ErrorToastRunnable(DemoEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppUtils.showCenteredToast(activity.context, activity.getString(R.string.error));
  }
}
