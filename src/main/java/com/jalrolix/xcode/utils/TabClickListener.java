/*
 * Click handler for the tabs of a SlidingTabLayout. It finds the clicked view among the tab
 * strip's children and moves the layout's ViewPager to that child's index.
 */
package com.jalrolix.xcode.utils;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;

    private TabClickListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    TabClickListener(SlidingTabLayout slidingTabLayout, byte unused) {
        this(slidingTabLayout);
    }

    @Override
    public final void onClick(View view) {
        // Matching is by reference, and the first match wins; a view not in the strip leaves the
        // page unchanged.
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            if (view == this.tabLayout.tabStrip.getChildAt(i)) {
                this.tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
