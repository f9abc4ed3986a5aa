package com.jalrolix.xcode.activity;

/**
 * On the UI thread, plays the current emoticon if no frame position was requested yet.
 */
class GameTouchPositionedRunnable implements Runnable {
  final GameTouchSpritePositioned sprite;

  GameTouchPositionedRunnable(GameTouchSpritePositioned sprite) {
    this.sprite = sprite;
  }

  @Override
  public void run() {
    if (!sprite.activity.requested) {
      DemoGameEmoticonActivity.requestFramePosition(sprite.activity, sprite.activity.shownIndex, true);
    }
  }
}
