package com.jalrolix.xcode.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * The tab row of a contact's avatar pages: one tab per page title of its ViewPager, with an
 * indicator that follows the pager.
 */
public class SlidingTabLayoutUser extends HorizontalScrollView {
    private static final int TITLE_OFFSET_DIPS = 24;

    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    private final int titleOffset;
    private boolean distributeEvenly;

    public SlidingTabLayoutUser(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutUser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayoutUser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The provider gives the indicator colour for a tab position.
     */
    public void setColorProvider(PositionMapper colorProvider) {
        tabStrip.setColorMapper(colorProvider);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        this.viewPager = pager;
        if (pager != null) {
            pager.setOnPageChangeListener(new UserPageChangeListener(this, (byte) 0));
            PagerAdapter adapter = pager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView tabView = SlidingTabLayout.createTabView(getContext(), adapter.getPageTitle(i), distributeEvenly);
                tabStrip.addView(tabView);
                tabView.setSelected(i == pager.getCurrentItem());
            }
        }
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
