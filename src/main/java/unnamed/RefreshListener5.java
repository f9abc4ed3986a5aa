package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener5 implements SwipeRefreshLayout.OnRefreshListener {
    private final AvatarListFragment2 fragment;

    RefreshListener5(AvatarListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Set before loading so updateViews takes the toast path and stops the spinner.
        this.fragment.refreshing = true;
        this.fragment.loadAvatars();
    }
}
