package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryFragment owner;

    RefreshListener3(CategoryFragment categoryfragment) {
        owner = categoryfragment;
    }
    @Override
    public final void onRefresh() {
        // Swipe refresh calls its helper with true, then reloads.
        CategoryFragment.access$3100(owner, true);
        owner.loadData();
    }
}
