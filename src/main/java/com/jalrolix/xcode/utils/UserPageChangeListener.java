/*
 * Same syncing as for SlidingTabLayout, but bound to a SlidingTabLayoutUser. Pager scrolls move
 * its strip indicator and scroll the strip, and selections mark one tab. Each event is then passed
 * on to that layout's pageChangeListener if present. The stored scroll state tells onPageSelected
 * whether it must snap the indicator itself.
 */
package com.jalrolix.xcode.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

final class UserPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayoutUser tabLayout;
    /**
     * Most recent ViewPager scroll state. It is 0, idle, until onPageScrollStateChanged is first
     * called.
     */
    private int scrollState;

    private UserPageChangeListener(SlidingTabLayoutUser layoutUser) {
        this.tabLayout = layoutUser;
    }

    UserPageChangeListener(SlidingTabLayoutUser layoutUser, byte unused) {
        this(layoutUser);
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
        // Nothing happens, not even forwarding, when the strip has no children or position falls
        // outside it.
        if (childCount != 0 && position >= 0 && position < childCount) {
            this.tabLayout.tabStrip.updateIndicator(position, positionOffset);
            View childAt = this.tabLayout.tabStrip.getChildAt(position);
            // Scroll offset in pixels inside the current tab. For example, a 120 px tab at offset
            // 0.5 gives 60.
            int width = childAt != null ? (int) (childAt.getWidth() * positionOffset) : 0;
            this.tabLayout.scrollToTab(position, width);
            if (this.tabLayout.pageChangeListener != null) {
                this.tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // A selection made while idle (state 0) gets no onPageScrolled calls to move the
        // indicator, so it is snapped here. During a drag or settle the indicator is left to
        // onPageScrolled.
        if (this.scrollState == 0) {
            this.tabLayout.tabStrip.updateIndicator(position, 0.0f);
            this.tabLayout.scrollToTab(position, 0);
        }
        // Sets selected on the tab at position and clears it on all others.
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            this.tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }
        if (this.tabLayout.pageChangeListener != null) {
            this.tabLayout.pageChangeListener.onPageSelected(position);
        }
    }
}
