package unnamed;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ColorProvider;

final class TabColorProvider implements ColorProvider {
    private final MeTabsFragment fragment;

    TabColorProvider(MeTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getIndicatorColor(int position) {
        // Every tab gets the same indicator color; position is ignored.
        return this.fragment.getResources().getColor(R.color.actionbar_background);
    }
}
