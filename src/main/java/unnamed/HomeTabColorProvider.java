/*
 * Maps every tab position to the white colour resource, which it reads through the owning
 * fragment's resources.
 */
package unnamed;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.PositionMapper;

final class HomeTabColorProvider implements PositionMapper {
    final HomeMeFragment fragment;

    HomeTabColorProvider(HomeMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getPosition(int position) {
        return fragment.getResources().getColor(R.color.white);
    }
}
