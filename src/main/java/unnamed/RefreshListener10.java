package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class RefreshListener10
        implements SwipeRefreshLayout.OnRefreshListener {

    RefreshListener10(GroupAvatarFragment3 fragment) {
        this.fragment = fragment;
    }

    final GroupAvatarFragment3 fragment;

    /**
     * Setting refreshing keeps the list on failure. It also hides any disconnect footer and
     * reloads page 1.
     */
    public final void onRefresh() {
        fragment.refreshing = true;
        fragment.pageId = 1;

        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }

        fragment.loadAvatars();
    }
}
