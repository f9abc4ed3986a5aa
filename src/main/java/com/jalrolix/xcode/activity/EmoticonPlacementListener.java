/*
 * When its modifier finishes, attaches a moving background for emoticon index, driven by that
 * emoticon's motion settings and the pixel size of the bitmap behind the tiled region.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Bitmap;

import com.jalrolix.xcode.model.AvatarMotion;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

final class EmoticonPlacementListener implements IEntityModifierListener {
  private final int index;
  private final TiledTextureRegion region;
  private final Bitmap bitmap;
  final DemoEmoticonActivity activity;

  EmoticonPlacementListener(final DemoEmoticonActivity activity, int index, TiledTextureRegion region, Bitmap bitmap) {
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
    // The motion is read only when the modifier finishes, so the emoticon list must still hold an
    // entry at index by then.
    AvatarMotion motion = activity.emoticons.get(index).getMotion();
    // The bitmap's own width and height are passed rather than the region's, so bitmap must be
    // non-null when this runs.
    DemoEmoticonActivity.attachDynamicBackground(activity, motion.getOrientation(), motion.getSpeed(), motion.getStartPosition(), region, bitmap.getWidth(), bitmap.getHeight());
  }
}
