package com.jalrolix.xcode.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page title of the ViewPager it is given. Tapping a tab selects
 * its page, and the indicator follows the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    private final int titleOffset;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The mapper gives the indicator colour for a tab position.
     */
    public void setCustomTabColorizer(PositionMapper colorizer) {
        tabStrip.setColorMapper(colorizer);
    }

    public void setTabColorizer(PositionMapper colorizer) {
        setCustomTabColorizer(colorizer);
    }

    public void setPositionMapper(PositionMapper colorizer) {
        setCustomTabColorizer(colorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Receives the pager's events after the tab strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        this.viewPager = pager;
        if (pager != null) {
            pager.setOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        View.OnClickListener tabClickListener = new TabClickListener(this, (byte) 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext(), adapter.getPageTitle(i), distributeEvenly);
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    static TextView createTabView(Context context, CharSequence title, boolean distributeEvenly) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setAllCaps(true);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(title);
        if (distributeEvenly) {
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls the strip so the tab at position, moved by offsetPx, sits near the left edge.
     */
    void scrollToTab(int position, int offsetPx) {
        int tabCount = tabStrip.getChildCount();
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + offsetPx;
            if (position > 0 || offsetPx > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }
}
