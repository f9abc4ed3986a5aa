/*
 * Gives SlidingTabLayout its tab colour: getPosition ignores the index and returns
 * actionbar_background for every tab.
 */
package unnamed;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.PositionMapper;

final class HomeTabColorizer implements PositionMapper {
	final HomeDesignFragment fragment;

	HomeTabColorizer(HomeDesignFragment frag) {
		fragment = frag;
	}

	@Override
	public final int getPosition(int index) {
		return fragment.getResources().getColor(R.color.actionbar_background);
	}
}
