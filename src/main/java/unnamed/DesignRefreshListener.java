package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * Restarts from page 1 and clears the end and retry state. refreshing makes updateList keep the
 * current list on error.
 */
final class DesignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DesignAvatarFragment fragment;
    DesignRefreshListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {
        fragment.endReached = false;
        fragment.refreshing = true;
        fragment.pageId = 1;
        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }
        fragment.loadAvatars();
    }
}
