/*
 * Rebuilds the emoticon activity's delay modifiers, starts loading its images in the background,
 * then restarts the frames.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

class ImageLoadRunnable implements Runnable {

  final DemoEmoticonActivity activity;

  ImageLoadRunnable(DemoEmoticonActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void run() {
    DemoEmoticonActivity.createDelayModifiers(activity);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // On Honeycomb and later, the thread-pool executor keeps the load from waiting behind other
      // AsyncTasks.
      new ImageLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      new ImageLoadTask(activity).execute();
    }
    // This is called without waiting for the load to finish.
    DemoEmoticonActivity.restartFrames(activity);
  }
}
