/*
 * Reacts to the start and end of an AndEngine entity modifier in the emoticon demo. Both callbacks
 * work on the sprite at index loadedCount - 1 in the activity's sprite array.
 */
package com.jalrolix.xcode.activity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class EmoticonModifierListener implements IEntityModifierListener {
    
    final DemoEmoticonActivity activity;
    
    EmoticonModifierListener(final DemoEmoticonActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
        try {
            // When loadedCount is 0 the index is -1 and the access throws, and the catch logs it
            // so nothing is attached.
            if (!activity.sprites[activity.loadedCount - 1].hasParent()) {
                activity.scene.attachChild(activity.sprites[activity.loadedCount - 1]);
                // running is cleared only when the sprite is newly attached, and that lets the
                // sprites' touch handlers start another frame.
                activity.running = false;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
        // As the modifier starts, the activity may clear the scene and remove the dynamic
        // background, both decided for the same index.
        DemoEmoticonActivity.clearSceneIfNeeded(activity, activity.loadedCount - 1);
        DemoEmoticonActivity.removeDynamicBackgroundIfNeeded(activity, activity.loadedCount - 1);
    }
}
