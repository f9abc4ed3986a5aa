/*
 * Rebuilds the game activity's modifiers, starts the background image load, and restarts playback,
 * in that order.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Starts GameImageLoadTask in the background between the loading calls.
 */
class GameImageLoadRunnable implements Runnable {

  final DemoGameEmoticonActivity activity;

  GameImageLoadRunnable(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void run() {
    DemoGameEmoticonActivity.createModifiers(activity);
    // From Honeycomb on, the thread pool lets the load run alongside other AsyncTasks instead of
    // queuing on the serial default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      new GameImageLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      new GameImageLoadTask(activity).execute();
    }
    // This runs right after the task starts, not after it ends, so images may still be loading.
    DemoGameEmoticonActivity.restart(activity);
  }
}
