package com.jalrolix.xcode.utils;

import com.jalrolix.xcode.model.AnimationConfig;
import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;

import org.andengine.entity.sprite.AnimatedSprite;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers shared by the screens that play an "emoticon" (a list of AvatarBundle items, each a main
 * frame sprite sheet and a dynamic background). An index of -1 means no item came before.
 */
public final class AdLayoutUtils {

    // Mau dang "RRGGBB" doi thanh {r, g, b}
    public static int[] parseRgb(String color) {
        int value = Integer.parseInt(color, 16);
        return new int[] {(value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF};
    }

    /**
     * True when item index has to get a new main frame sprite: nothing was shown before, or its
     * main frame differs in any setting from the one of item previous.
     */
    public static boolean hasMainFrameChanged(int index, int previous, ArrayList items) {
        if (previous < 0) {
            return true;
        }
        AnimationConfig config = ((AvatarBundle) items.get(index)).getConfig();
        AnimationConfig last = ((AvatarBundle) items.get(previous)).getConfig();
        return !(config.getImageUrl().equals(last.getImageUrl())
                && config.getNumberRow() == last.getNumberRow()
                && config.getNumberColumn() == last.getNumberColumn()
                && config.getNumberFrame() == last.getNumberFrame()
                && config.getSpeed() == last.getSpeed()
                && config.getDuration() == last.getDuration()
                && config.getStartLoop() == last.getStartLoop()
                && config.getEndLoop() == last.getEndLoop()
                && config.getStartPosition().getPosX() == last.getStartPosition().getPosX()
                && config.getStartPosition().getPosY() == last.getStartPosition().getPosY());
    }

    /**
     * True when item index needs a new dynamic background layer: nothing was shown before, or its
     * image or start position differs from item previous. Speed and direction alone are changed
     * on the layer already shown.
     */
    public static boolean hasBackgroundChanged(int index, int previous, ArrayList items) {
        if (previous < 0) {
            return true;
        }
        AvatarMotion motion = ((AvatarBundle) items.get(index)).getMotion();
        AvatarMotion last = ((AvatarBundle) items.get(previous)).getMotion();
        return !(motion.getImageUrl().equals(last.getImageUrl()) && motion.isSameStartPosition(last));
    }

    /**
     * The main frame sprite of item previous leaves the scene when item index brings a new one.
     */
    public static boolean shouldClearScene(int index, int previous, ArrayList items) {
        return hasMainFrameChanged(index, previous, items);
    }

    /**
     * The dynamic background layer of item previous leaves when item index brings a new one.
     */
    public static boolean shouldDetachBackground(int index, int previous, ArrayList items) {
        return hasBackgroundChanged(index, previous, items);
    }

    /**
     * Loops the sprite over the tiles start_loop..end_loop of its sheet, each shown for the given
     * milliseconds.
     */
    public static void animateSprite(AnimatedSprite sprite, int frameDuration, AnimationConfig config) {
        long[] durations = new long[config.getEndLoop() - config.getStartLoop() + 1];
        Arrays.fill(durations, frameDuration);
        sprite.animate(durations, config.getStartLoop(), config.getEndLoop(), true);
    }
}
