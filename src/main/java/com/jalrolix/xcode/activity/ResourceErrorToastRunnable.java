/*
 * Runnable that shows the generic error string, read from the emoticon activity's resources, as a
 * centered toast.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

class ResourceErrorToastRunnable implements Runnable {

  final DemoEmoticonActivity activity;

  ResourceErrorToastRunnable(DemoEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
  }
}
