package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryFragment owner;

    CategoryRefreshListener(CategoryFragment categoryfragment) {
        owner = categoryfragment;
    }
    @Override
    public final void onRefresh() {
        // Swipe refresh marks the fragment as refreshing, then reloads.
        owner.refreshing = true;
        owner.fetchCategories();
    }
}
