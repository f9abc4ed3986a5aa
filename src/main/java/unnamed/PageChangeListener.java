/*
 * Forwards the home-topic header ViewPager's scroll events to its page indicator. It also turns
 * the pull-to-refresh layout on or off depending on whether the pager is still.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeTopicFragment fragment;

    PageChangeListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Each of the three callbacks passes its arguments to the indicator unchanged, so the
        // indicator follows the pager exactly.
        this.fragment.pageIndicator.onPageSelected(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.fragment.pageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.fragment.pageIndicator.onPageScrollStateChanged(state);
        // Pull-to-refresh only while the header pager is not being swiped
        this.fragment.refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }
}
