package com.jalrolix.xcode.activity;

/**
 * On the UI thread, plays the current emoticon unless a frame position was already requested.
 */
class GameTouchOriginRunnable implements Runnable {
  final GameTouchSpriteAtOrigin sprite;

  GameTouchOriginRunnable(GameTouchSpriteAtOrigin sprite) {
    this.sprite = sprite;
  }

  @Override
  public void run() {
    if (!sprite.activity.requested) {
      DemoGameEmoticonActivity.requestFramePosition(sprite.activity, sprite.activity.shownIndex, true);
    }
  }
}
