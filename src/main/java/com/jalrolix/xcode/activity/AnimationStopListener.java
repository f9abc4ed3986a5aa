/*
 * Freezes the sprite of emoticon index - 1 on its last tile when the modifier finishes, then
 * either advances to the next frame or, after the last emoticon, stops the background.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class AnimationStopListener implements IEntityModifierListener {
  final DemoEmoticonActivity activity;
  private final int index;

  AnimationStopListener(DemoEmoticonActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    // do nothing
  }

  @Override
  public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
    // index counts one past the emoticon just shown and must be at least 1; with 3 emoticons,
    // index 3 ends playback and index 2 calls nextFrame.
    if (index >= activity.emoticons.size()) {
      activity.sprites[index - 1].stopAnimation(activity.emoticons.get(index - 1).getConfig().getNumberFrame() - 1);
      activity.background.stop();
    } else {
      activity.sprites[index - 1].stopAnimation(activity.emoticons.get(index - 1).getConfig().getNumberFrame() - 1);
      activity.nextFrame();
    }
  }
}
