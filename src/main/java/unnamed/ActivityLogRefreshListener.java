package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class ActivityLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityLogFragment fragment;

    ActivityLogRefreshListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A refresh always restarts at page 1. A retry footer left by a failed load-more is hidden
     * because the list will be replaced.
     */
    @Override
    public final void onRefresh() {
        fragment.refreshing = true;
        fragment.currentPage = 1;
        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }
        fragment.fetchFirstPage();
    }
}
