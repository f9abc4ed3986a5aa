package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

/**
 * Triggers next-page loads when the list reaches its bottom. A page with exactly 10 items means
 * more may follow. Any other size sets loadMorePending, so a second page of 7 items ends paging
 * until a pull-to-refresh.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final NotificationFragment fragment;

    ListScrollListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // To allow swipe to refresh when listView item's offset top is zero
        int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() ==0) ? 0 : fragment.listView.getChildAt(0).getTop();
        // Swipe to refresh is allowed only while the first shown row is not scrolled above the top
        // edge.
        fragment.refreshLayout.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));

        // If not scroll to bottom, do nothing
        // also when load more is not enabled or already loading
        if (((firstVisibleItem + visibleItemCount != totalItemCount)
                || (totalItemCount==0) || !fragment.canLoadMore || fragment.loadingMore)) {
            // totalItemCount includes the footer, so 10 items give 11, and this passes once the
            // footer is visible.
            return;
        }

        // If the last page was full and more may follow, request the next page
        // Otherwise, stop loading more
        if (fragment.fetchedItems.size()==10 && !fragment.loadMorePending) {

            // Only load more when scroll to bottom and no disconnect footer layout
            if (fragment.disconnectFooter.getVisibility() == View.GONE && fragment.items.size() > 0) {
                // getParams reads pageId when the request is sent, so it must be advanced first.
                fragment.pageId++;
                fragment.disconnectFooter.setVisibility(View.GONE);
                fragment.loadingFooter.setVisibility(View.VISIBLE);
                fragment.loadingMore = true;
                fragment.hasError = false;
                fragment.noData = false;

                // Next-page results go through NotificationNextPageListener and
                // NotificationNextPageErrorListener to updateFooter, which appends.
                NotificationLoadMoreRequest request = new NotificationLoadMoreRequest(fragment, Request.Method.POST,
                        ApiEndpoints.notificationsUrl, new NotificationNextPageListener(fragment), new NotificationNextPageErrorListener(fragment));
                fragment.requestQueue.add(request);
            }
        } else if (fragment.fetchedItems.size()>=0){
            // Last page reached, stop loading more
            fragment.loadMorePending = true;
        }
    }
}
