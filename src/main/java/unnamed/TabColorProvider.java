/*
 * Gives the Me tab strip its indicator colour, read from the actionbar_background colour resource.
 */
package unnamed;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.PositionMapper;

final class TabColorProvider implements PositionMapper {
    private final MeTabsFragment fragment;

    TabColorProvider(MeTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getPosition(int position) {
        return this.fragment.getResources().getColor(R.color.actionbar_background);
    }
}
