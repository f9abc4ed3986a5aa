/*
 * Supplies the fragments for a ViewPager of avatar pages described by a DemoAvatarInfo. The page
 * count comes from its available count, and findFlagIndex picks each page's kind. Pages of kind 2
 * build an AvatarMusicFragment, which is also kept for getCurrentFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.xcode.model.DemoAvatarInfo;

public final class AvatarPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Null until a kind-2 page is built, then replaced each time another one is built.
	 */
	private AvatarMusicFragment currentFragment;
	private DemoAvatarInfo avatarInfo;
	private int viewType;

	public AvatarPagerAdapter(FragmentManager fragmentManager, DemoAvatarInfo avatarInfo, int type) {
		super(fragmentManager);
		this.avatarInfo = avatarInfo;
		this.viewType = type;
	}

	public final AvatarMusicFragment getCurrentFragment() {
		return this.currentFragment;
	}

	@Override
	public final int getCount() {
		return this.avatarInfo.getAvailableCount();
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		// Kinds 0, 1 and 2 each get their own fragment type; any other index leaves the result
		// null.
		switch (this.avatarInfo.findFlagIndex(position)) {
			case 0:
				fragment = EmoticonAvatarFragment.newInstance(this.avatarInfo, this.viewType);
				break;
			case 1:
				fragment = new MessageAvatarFragment(this.avatarInfo);
				break;
			case 2:
				this.currentFragment = new AvatarMusicFragment(this.avatarInfo);
				fragment = this.currentFragment;
				break;
		}
		return fragment;
	}
}
