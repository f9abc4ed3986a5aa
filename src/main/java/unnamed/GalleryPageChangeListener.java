/*
 * Keeps the gallery tab strip in step with swipes by sending each selected page to selectTab. It
 * also holds the activity's shared refresh layout off while the pager is moving.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final AvatarGalleryFragment owner;

    GalleryPageChangeListener(AvatarGalleryFragment avatargalleryfragment) {
        owner = avatargalleryfragment;
    }

    public final void onPageScrollStateChanged(int i) {
        if (DetailAvatarActivity.refreshLayout != null) {
            // State 0 is ViewPager's idle state, so refresh is off while the pager is dragging or
            // settling and back on once it stops.
            DetailAvatarActivity.refreshLayout.setEnabled(i == 0);
        }
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        owner.selectTab(i);
    }
}
