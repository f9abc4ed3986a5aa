package com.jalrolix.xcode.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small count badge: white bold text on a rounded coloured background.
 */
public class BadgeView extends TextView {
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");
    private final GradientDrawable badgeBackground = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (5 * density);
        badgeBackground.setCornerRadius(8 * density);
        badgeBackground.setColor(DEFAULT_BADGE_COLOR);
        setBackgroundDrawable(badgeBackground);
        setTextColor(Color.WHITE);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
