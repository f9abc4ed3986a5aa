package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.xcode.utils.ApiEndpoints;

import java.util.Locale;

/**
 * The tab count equals the number of titles. Which fragment a tab gets depends on the mode.
 */
public final class AvatarTabPagerAdapter extends FragmentStatePagerAdapter {
    private int mode;
    private ActionCallback listener;
    private int categoryId;
    private String[] titles;

    public AvatarTabPagerAdapter(FragmentManager fm, String[] tabTitles, int albumId, int pagerMode, ActionCallback actionListener) {
        super(fm);
        this.titles = tabTitles;
        this.categoryId = albumId;
        this.mode = pagerMode;
        this.listener = actionListener;
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // Mode 0 has four fixed tabs. Positions above 3 return null, so in this mode titles may
        // hold at most four entries.
        if (this.mode == 0) {
            switch (position) {
                case 0:
                    return new CategoryFragment();
                case 1:
                    return HomeTopicFragment.newInstance(this.listener);
                case 2:
                    return BrandAvatarFragment.newInstance(this.categoryId, ApiEndpoints.hotAvatarsUrl, this.mode);
                case 3:
                    return AvatarListFragment.newInstance(this.categoryId, this.mode);
                default:
                    return null;
            }
        }
        // Other modes repeat three kinds of tab by position % 3: 0 is hot, 1 is recommended, 2 is
        // the list. For example, position 4 gives recommended.
        if (position % 3 == 0) {
            return BrandAvatarFragment.newInstance(this.categoryId, ApiEndpoints.hotAvatarsUrl, this.mode);
        }
        if (position % 3 == 1) {
            return BrandAvatarFragment.newInstance(this.categoryId, ApiEndpoints.recommendedAvatarsUrl, this.mode);
        }
        return AvatarListFragment.newInstance(this.categoryId, this.mode);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are upper-cased using the device's default locale.
        return this.titles[position].toUpperCase(Locale.getDefault());
    }
}
