/*
 * Ties an entity modifier to frame shownIndex - 1 of the game activity. When the modifier starts,
 * the activity clears the scene and detaches the parallax as needed. When it finishes, that
 * frame's sprite joins the scene.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class AttachFrameListener implements IEntityModifierListener {
  final DemoGameEmoticonActivity activity;

  AttachFrameListener(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    // activity.shownIndex must be at least 1. Frame index - 1 is prepared and started when the modifier
    // begins.
    DemoGameEmoticonActivity.clearSceneIfNeeded(activity, activity.shownIndex - 1);
    DemoGameEmoticonActivity.detachParallaxIfNeeded(activity, activity.shownIndex - 1);
  }

  @Override
  public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
    try {
      // Only a sprite without a parent is attached, so a sprite already on the scene is not added
      // twice; any failure is printed and the frame stays unattached.
      if (!activity.sprites[activity.shownIndex - 1].hasParent()) {
        activity.scene.attachChild(activity.sprites[activity.shownIndex - 1]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
