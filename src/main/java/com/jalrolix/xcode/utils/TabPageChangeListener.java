/*
 * Keeps a SlidingTabLayout's tab strip indicator, scroll position and selected tab in step with
 * its ViewPager. It also forwards each event to the layout's own pageChangeListener when one is
 * set. The state stored by onPageScrollStateChanged is read by onPageSelected to decide whether it
 * must move the indicator itself or leave that to onPageScrolled.
 */
package com.jalrolix.xcode.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout tabLayout;
    /**
     * Last state passed to onPageScrollStateChanged. It starts at 0, the ViewPager idle state,
     * until the first call.
     */
    private int scrollState;

    private TabPageChangeListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    TabPageChangeListener(SlidingTabLayout slidingTabLayout, byte unused) {
        this(slidingTabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (this.tabLayout.pageChangeListener != null) {
            this.tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int childCount = this.tabLayout.tabStrip.getChildCount();
        // An empty strip or an out-of-range position is ignored entirely, including the forwarding
        // to pageChangeListener.
        if (childCount != 0 && position >= 0 && position < childCount) {
            this.tabLayout.tabStrip.updateIndicator(position, positionOffset);
            View childAt = this.tabLayout.tabStrip.getChildAt(position);
            // Pixel distance already scrolled past the tab. For example, a 200 px tab at offset
            // 0.25 gives 50, so the strip scrolls smoothly between tabs.
            int width = childAt != null ? (int) (childAt.getWidth() * positionOffset) : 0;
            this.tabLayout.scrollToTab(position, width);
            if (this.tabLayout.pageChangeListener != null) {
                this.tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Only when idle (state 0), as after a setCurrentItem with no drag, is the indicator
        // snapped here. While the pager is dragging or settling, onPageScrolled already moves it.
        if (this.scrollState == 0) {
            this.tabLayout.tabStrip.updateIndicator(position, 0.0f);
            this.tabLayout.scrollToTab(position, 0);
        }
        // Exactly the tab at position is marked selected and every other tab is cleared, so no
        // stale selection survives.
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            this.tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }
        if (this.tabLayout.pageChangeListener != null) {
            this.tabLayout.pageChangeListener.onPageSelected(position);
        }
    }
}
