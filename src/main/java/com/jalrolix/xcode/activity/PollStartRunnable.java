/*
 * Replaces the activity's ticker with a new WaitForLoadTask for frame index, cancelling any
 * earlier one first.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

class PollStartRunnable implements Runnable {
  private final int index;
  final DemoEmoticonActivity activity;

  PollStartRunnable(DemoEmoticonActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @SuppressLint("NewApi")
  @Override
  public void run() {
    if (activity.ticker != null) {
      // A cancelled AsyncTask skips onPostExecute, so only the newest wait can go on to show a
      // frame.
      activity.ticker.cancel(true);
    }
    activity.ticker = new WaitForLoadTask(activity);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // The index is passed as a string because WaitForLoadTask takes String parameters and parses
      // it back.
      activity.ticker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Integer.toString(index));
    } else {
      activity.ticker.execute(Integer.toString(index));
    }
  }
}
