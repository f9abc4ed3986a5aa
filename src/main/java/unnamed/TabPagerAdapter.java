/*
 * Feeds a tabbed ViewPager with group-avatar fragments that all share the same category and mode.
 * The titles array sets both the page count and each tab's label.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    private String category;
    /**
     * Passed unchanged to each fragment's newInstance together with category.
     */
    private int mode;
    private String[] titles;


    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, String category, int mode) {
        super(fragmentManager);
        this.titles = titles;
        this.category = category;
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0, 1 and 2 map to three fragment types in that order; any other position
        // yields null.
        if (position == 0) {
            fragment = MyGroupAvatarFragment.newInstance(this.category, this.mode);
        }
        else if (position == 1) {
            fragment = MostWantedGroupAvatarFragment.newInstance(this.category, this.mode);
        }
        else if (position == 2) {
            fragment = GroupAvatarFragment.newInstance(this.category, this.mode);
        }

        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The tab label is read from titles at the same index that getCount counts.
        return this.titles[position];
    }

}
