/*
 * When its modifier finishes, adds a moving background for game bundle index. The background takes
 * its orientation, speed and start position from that bundle's motion, and its size from the
 * source bitmap of the tiled region.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;

import com.jalrolix.xcode.model.AvatarMotion;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

final class GameEmoticonPlacementListener implements IEntityModifierListener {
  private final int index;
  private final TiledTextureRegion region;
  private final Bitmap bitmap;
  final DemoGameEmoticonActivity activity;

  GameEmoticonPlacementListener(final DemoGameEmoticonActivity activity,
                                int index, TiledTextureRegion region, Bitmap bitmap) {
    this.activity = activity;
    this.index = index;
    this.region = region;
    this.bitmap = bitmap;
  }

  @Override
  public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    // do nothing
  }

  @Override
  public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
    // The motion is looked up only when the modifier finishes, so bundles must still contain an
    // entry at index at that point.
    AvatarMotion motion = activity.bundles.get(index).getMotion();
    // The width and height come from the bitmap, not the region, so a null bitmap would fail here.
    DemoGameEmoticonActivity.addDynamicBackground(activity,
        motion.getOrientation(),
        motion.getSpeed(),
        motion.getStartPosition(),
        region,
        bitmap.getWidth(),
        bitmap.getHeight());
  }
}
