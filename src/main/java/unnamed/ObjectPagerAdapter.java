/*
 * Builds a fixed four-page pager: the first three pages are SplashFragment and the last is
 * SplashLastFragment. Each page gets the image id, name and value at its own index, so all three
 * arrays need at least four entries.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class ObjectPagerAdapter extends FragmentStatePagerAdapter {
    private boolean flag = false;
    private String[] values;
    private String[] names;
    private int[] ids;

    public ObjectPagerAdapter(FragmentManager fm, int[] imgIds, String[] imgNames, String[] objectValues, boolean flag) {
        super(fm);
        this.ids = imgIds;
        this.names = imgNames;
        this.values = objectValues;
        this.flag = flag;
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment f = null;
        // Any position of 3 or above falls through to the last page, which also receives the flag.
        if (position == 0)
            f = SplashFragment.newInstance(this.ids[0], this.names[0], this.values[0]);
        else if (position == 1)
            f = SplashFragment.newInstance(this.ids[1], this.names[1], this.values[1]);
        else if (position == 2)
            f = SplashFragment.newInstance(this.ids[2], this.names[2], this.values[2]);
        else
            f = SplashLastFragment.newInstance(this.ids[3], this.names[3], this.values[3], this.flag);

        return f;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // its fragments are recreated.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // One-based, e.g. position 2 gives OBJECT 3.
        return "OBJECT " + (position + 1);
    }

}
