/*
 * Watches the fragment's list scrolling. It allows pull-to-refresh only at the top, and it queues
 * a next-page request when the last row shows. It shares requested, loadingMore, endReached,
 * pageId, fetchedAvatars and the footers with the fragment.
 */
package unnamed;

import com.android.volley.Request;
import android.view.View;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final InstalledLikedFragment fragment;

    LoadMoreScrollListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onScroll(AbsListView view, int first, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        int top = (this.fragment.listView == null || this.fragment.listView
                .getChildCount() == 0) ? 0 : this.fragment.listView.getChildAt(0)
                .getTop();
        // A negative top means the first row is partly scrolled off, so swipe refresh is turned
        // off.
        this.fragment.refreshLayout.setEnabled(top >= 0);
        // The last row is visible when first plus visible equals total, for example 0 + 10 == 10.
        // The first load must be done and no page may be in flight.
        if (first + visibleItemCount == totalItemCount && totalItemCount != 0 && this.fragment.requested && !this.fragment.loadingMore) {
            // Only a full page of 10 suggests more data exists.
            if (this.fragment.fetchedAvatars.size() == 10 && !this.fragment.endReached) {
                // A visible disconnect footer or an empty list stops automatic loading.
                if (this.fragment.footerDisconnected.getVisibility() != View.GONE || this.fragment.avatars
                        .size() <= 0) {
                    return;
                }
                // Raised before queueing because getParams reads pageId when the body is built.
                this.fragment.pageId = this.fragment.pageId + 1;
                this.fragment.footerDisconnected.setVisibility(View.GONE);
                this.fragment.footerLoading.setVisibility(View.VISIBLE);
                // Set before queueing so later onScroll calls skip until it is cleared.
                this.fragment.loadingMore = true;
                this.fragment.hasError = false;
                this.fragment.noAvatar = false;
                LoadMoreAvatarRequest avatarRequest = new LoadMoreAvatarRequest(this.fragment, Request.Method.POST, this.fragment.url, new InstalledLikedLoadMoreResponseListener(this.fragment), new InstalledLikedLoadMoreErrorListener(this.fragment));
                this.fragment.requestQueue.add(avatarRequest);
            } else if (this.fragment.fetchedAvatars.size() >= 0) {
                // A short page or an already reached end stops further requests.
                this.fragment.endReached = true;
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
