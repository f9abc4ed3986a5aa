/*
 * Pages through the activity log as the list scrolls. On each scroll event it turns
 * pull-to-refresh on only at the very top of the list. When the last row is visible, it either
 * marks the data as finished or, if the last page was full, moves currentPage forward and queues a
 * POST for the next page. Setting loadingMore stops later scroll events from queueing duplicates
 * while a load is in flight.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final ActivityLogFragment fragment;

    InfiniteScrollListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is only enabled while the list is scrolled to its top
        int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        // Acts only when the last item is on screen, the list is not empty, paging is allowed and
        // no load is already running.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && fragment.canLoadMore && !fragment.loadingMore) {
            // A page with fewer than 10 items was the last one
            if (fragment.fetchedFeeds.size() != 10 || fragment.noMoreData) {
                if (fragment.fetchedFeeds.size() >= 0) {
                    fragment.noMoreData = true;
                }
                return;
            }
            // A visible disconnect footer means the last load failed, so scrolling does not ask
            // again and the user must tap the footer to retry.
            if (fragment.disconnectFooter.getVisibility() == View.GONE && fragment.feedItems.size() > 0) {
                fragment.currentPage += 1;
                fragment.disconnectFooter.setVisibility(View.GONE);
                fragment.loadingFooter.setVisibility(View.VISIBLE);
                fragment.loadingMore = true;
                fragment.hasError = false;
                fragment.noData = false;
                ActivityLogLoadMoreRequest request = new ActivityLogLoadMoreRequest(fragment, Request.Method.POST, ApiEndpoints.logActivityUrl, new ActivityLogLoadMoreResponseListener(fragment), new LoadMoreErrorListener(fragment));
                fragment.requestQueue.add(request);
            }
        }
    }
}
