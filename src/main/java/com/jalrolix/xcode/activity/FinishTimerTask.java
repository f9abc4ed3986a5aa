/*
 * Timer task that finishes the emoticon activity when it runs, on whatever thread runs the task.
 */
package com.jalrolix.xcode.activity;

import java.util.TimerTask;

final class FinishTimerTask extends TimerTask {
    final DemoEmoticonActivity activity;

    FinishTimerTask(final DemoEmoticonActivity activity) {
      this.activity = activity;
    }

    public void run() {
      activity.finish();
    }
  }
