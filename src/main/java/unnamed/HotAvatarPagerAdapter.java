package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.xcode.model.Avatar;

import java.util.ArrayList;

/**
 * One AvatarFragment page for each avatar in the list.
 */
public final class HotAvatarPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList avatars;

    public HotAvatarPagerAdapter(FragmentManager fm, ArrayList avatarsList) {
        super(fm);
        this.avatars = avatarsList;
    }

    @Override
    public final int getCount() {
        return this.avatars.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return AvatarFragment.newInstance((Avatar) this.avatars.get(position));
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // the pages follow changes to the list.
        return POSITION_NONE;
    }
}
