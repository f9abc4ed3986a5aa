package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;

final class MyGroupLoadMoreScrollListener implements AbsListView.OnScrollListener {

    MyGroupLoadMoreScrollListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

    /**
     * Swipe-to-refresh is enabled only while the first visible child's top is not above the list's
     * top edge.
     */
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = 0;
        if ((this.fragment.listView != null) && (this.fragment.listView.getChildCount() != 0)) {
            i = this.fragment.listView.getChildAt(0).getTop();
        }
        this.fragment.refreshLayout.setEnabled((firstVisibleItem == 0) && (i >= 0));
        // Load the next page once the last item is visible and the previous page was full
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0) && (fragment.requesting == true) && (fragment.loadingMore != true)) {
            // A page of exactly 10 means more may follow. For example, pages of 10, 10 and 7 stop
            // paging after the third.
            if ((this.fragment.fetchedAvatars.size() == 10) && (fragment.endReached != true)) {
                // While the disconnect footer shows, only its retry button continues paging.
                if ((this.fragment.disconnectFooter.getVisibility() == View.GONE) && (fragment.avatars.size() > 0)) {
                    fragment.pageId = (1 + fragment.pageId);
                    this.fragment.disconnectFooter.setVisibility(View.GONE);
                    this.fragment.loadingFooter.setVisibility(View.VISIBLE);
                    fragment.loadingMore = true;
                    // Reset so updateFooter judges only the new response.
                    fragment.loadFailed = false;
                    fragment.noAvatars = false;
                    NextPageRequest request = new NextPageRequest(this.fragment, Request.Method.POST, this.fragment.url, new MyGroupNextPageResponseListener(this.fragment), new NextPageErrorListener(this.fragment));
                    this.fragment.requestQueue.add(request);
                }
            } else if (this.fragment.fetchedAvatars.size() >= 0) {
                fragment.endReached = true;
            }
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
