package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationFragment fragment;

    NotificationRefreshListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The shown items stay until the response arrives, and updateView then replaces them. Clearing
     * loadMorePending allows next pages to be requested again.
     */
    @Override
    public final void onRefresh() {
        // set pageId = 1, but do not change data
        // just change footer error
        fragment.refreshing = true;
        fragment.loadMorePending = false;
        fragment.pageId = 1;

        // Hide disconnect layout
        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }

        fragment.loadData();
    }
}
