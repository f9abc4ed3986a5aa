/*
 * Provides up to three pages, each loading a DesignAvatarFragment from the public avatars URL. The
 * pages differ only in the page constant 1, 2 or 3, passed along with the shared list type and
 * keyword. The page count is the titles array length, and getPageTitle gives positions 0 and 1
 * their own titles and every later position titles[2].
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.xcode.utils.ApiEndpoints;

public final class ThreeTitlePagerAdapter extends FragmentStatePagerAdapter {
    private final int firstPage = 1;
    private final int secondPage = 2;
    private final int thirdPage = 3;
    private int type;
    private String keyword;
    private String[] titles;

    public ThreeTitlePagerAdapter(FragmentManager fm, String[] tabTitles, String query, int listType) {
        super(fm);
        this.titles = tabTitles;
        this.keyword = query;
        this.type = listType;
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        DesignAvatarFragment f = null;
        // Position n passes page constant n + 1, e.g. position 2 passes thirdPage, which is 3.
        if (position == 0) {
            f = DesignAvatarFragment.newInstance(ApiEndpoints.myPublicAvatarsUrl, this.firstPage, this.type, this.keyword);
        } else {
            if (position == 1) {
                f = DesignAvatarFragment.newInstance(ApiEndpoints.myPublicAvatarsUrl, this.secondPage, this.type, this.keyword);
            } else {
                if (position == 2) {
                    f = DesignAvatarFragment.newInstance(ApiEndpoints.myPublicAvatarsUrl, this.thirdPage, this.type, this.keyword);
                }
            }
        }
        return f;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        if (position == 0) {
            title = this.titles[0];
        } else {
            if (position == 1) {
                title = this.titles[1];
            } else {
                title = this.titles[2];
            }
        }
        return title;
    }
}
