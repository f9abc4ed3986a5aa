/*
 * Polls every 10 ms until frame index is ready, the task is cancelled, or about a minute passes,
 * then shows the frame only if it is ready.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

final class WaitForLoadTask extends AsyncTask<String, Void, Void> {
  private int index;
  final DemoEmoticonActivity activity;

  WaitForLoadTask(DemoEmoticonActivity activity) {
    this.activity = activity;
  }

  private Void waitForLoad(String... params) {
    index = Integer.parseInt(params[0]);
    int counter = 0;
    // An interrupt from cancel(true) is caught below, and isCancelled then ends the loop.
    while (!DemoEmoticonActivity.isFrameReady(activity, index) && !isCancelled()) {
      counter++;
      try {
        Thread.sleep(10);
        // 6000 polls of 10 ms each give roughly 60 seconds before the wait gives up.
        if (counter > 6000) {
          break;
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  protected Void doInBackground(String... params) {
    return waitForLoad(params);
  }

  @Override
  protected void onPostExecute(Void result) {
    // Checked again because the loop also ends on timeout; a frame that never loaded is not shown.
    if (DemoEmoticonActivity.isFrameReady(activity, index)) {
      DemoEmoticonActivity.showFrame(activity, index);
    }
  }
}
