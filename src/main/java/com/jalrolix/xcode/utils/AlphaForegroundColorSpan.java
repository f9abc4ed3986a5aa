package com.jalrolix.xcode.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * A text colour span whose alpha can be changed; setAlpha takes 0 (clear) to 1 (opaque).
 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {
    private float alpha = 1f;

    public AlphaForegroundColorSpan(int color) {
        super(color);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        int color = getForegroundColor();
        textPaint.setColor(Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
    }
}
