/*
 * Timer task that finishes the game activity when it runs, on whatever thread runs the task.
 */
package com.jalrolix.xcode.activity;

import java.util.TimerTask;

final class GameFinishTimerTask extends TimerTask {
  final DemoGameEmoticonActivity activity;

  GameFinishTimerTask(final DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.finish();
  }
}
