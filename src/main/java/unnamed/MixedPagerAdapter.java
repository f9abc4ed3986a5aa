/*
 * Supplies the fragments and titles for a tabbed pager whose tabs repeat in a cycle of three.
 * getItem and getPageTitle both pick by position modulo 3. The page count comes from the titles
 * array, while only its first three entries are ever used as titles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.xcode.utils.ApiEndpoints;

public final class MixedPagerAdapter extends FragmentStatePagerAdapter {
    private final int pageKind = 1;
    private int sortOrder;
    private int groupId;
    private String query;
    private String[] titles;

    public MixedPagerAdapter(FragmentManager fm, String[] tabTitles, int albumId, String query, int sort) {
        super(fm);
        this.titles = tabTitles;
        this.groupId = albumId;
        this.query = query;
        this.sortOrder = sort;
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment f = null;
        // Position 4 gives 4 % 3 = 1, so it gets the second InstalledLikedFragment variant and
        // titles[1]. Position 5 gets the DesignAvatarFragment built from the design avatars URL,
        // pageKind 1, the sort order and the query.
        if (position % 3 == 0) {
            f = InstalledLikedFragment.newInstance(0, 0, this.query, true);
        } else {
            if (position % 3 == 1) {
                f = InstalledLikedFragment.newInstance(1, 0, this.query, true);
            } else {
                f = DesignAvatarFragment.newInstance(ApiEndpoints.designAvatarsUrl, this.pageKind, this.sortOrder, this.query);
            }
        }
        return f;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        if (position % 3 == 0) {
            title = this.titles[0];
        } else {
            if (position % 3 == 1) {
                title = this.titles[1];
            } else {
                title = this.titles[2];
            }
        }
        return title;
    }
}
