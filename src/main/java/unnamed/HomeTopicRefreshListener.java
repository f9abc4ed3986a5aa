package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HomeTopicFragment fragment;

    HomeTopicRefreshListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Set before loading so updateViews takes the toast path and stops the spinner.
        this.fragment.refreshing = true;
        this.fragment.loadAvatars();
    }
}
