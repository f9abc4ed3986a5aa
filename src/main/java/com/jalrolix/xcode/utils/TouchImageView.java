package com.jalrolix.xcode.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo of an avatar frame. It carries a flag that is set while something placed over the
 * photo (a text or sticker) is being touched and dragged.
 */
public class TouchImageView extends ImageView {
    private boolean touching;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    public void setActive(boolean active) {
        setTouching(active);
    }

    public boolean isActive() {
        return touching;
    }
}
