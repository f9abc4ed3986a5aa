package com.jalrolix.xcode.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside SlidingTabLayout and SlidingTabLayoutUser. It draws the indicator
 * under the selected tab, sliding it towards the next tab by the scroll offset. The colour for a
 * position comes from a PositionMapper, or is the default when none is set.
 */
final class SlidingTabStrip extends LinearLayout {
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private final int indicatorThickness;
    private final Paint indicatorPaint = new Paint();
    private PositionMapper colorMapper;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
    }

    void setColorMapper(PositionMapper mapper) {
        this.colorMapper = mapper;
        invalidate();
    }

    void updateIndicator(int position, float offset) {
        this.selectedPosition = position;
        this.selectionOffset = offset;
        invalidate();
    }

    private int colorAt(int position) {
        return colorMapper != null ? colorMapper.getPosition(position) : DEFAULT_INDICATOR_COLOR;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount > 0 && selectedPosition < childCount) {
            View selected = getChildAt(selectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = colorAt(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
        }
    }
}
