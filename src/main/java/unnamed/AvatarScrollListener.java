/*
 * Watches grid scrolling to allow pull-to-refresh only at the very top and to request the next
 * page when the end comes into view. It advances fragment.pageId and sends an AvatarPageRequest,
 * whose listeners clear loadingMore through finishLoadMore.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class AvatarScrollListener implements AbsListView.OnScrollListener {
	final AvatarListFragment fragment;

	AvatarScrollListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int firstPosition = 0;//set vị trí hiện tại của first visible item
		if ((this.fragment.gridView != null) && (this.fragment.gridView.getChildCount() != 0)) {
			// The top offset of the first child is negative when that child is scrolled partly
			// above the grid, which keeps refresh disabled.
			firstPosition = this.fragment.gridView.getChildAt(0).getTop();
		}
		this.fragment.refreshLayout.setEnabled((firstVisibleItem == 0) && (firstPosition >= 0));//true if enable refresh anim
		
		// The end is reached when the visible range covers the last item. An empty grid, with
		// totalItemCount 0, never triggers paging.
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0)) {
			if ((this.fragment.initialized) && (!this.fragment.loadingMore)) {
				// A page of exactly 10, the page_size sent, means more may exist. For example, if
				// page 2 returns 7 items, loadMorePending is set and paging stops.
				if ((this.fragment.fetchedAvatars.size() == 10) && (!this.fragment.loadMorePending)) {
					// A visible retry row means the last next-page request failed, so automatic
					// paging waits for RetryClickListener.
					if ((this.fragment.footerDisconnect.getVisibility() == View.GONE) && (this.fragment.avatars.size() > 0)) {
						this.fragment.pageId += 1;
						this.fragment.footerDisconnect.setVisibility(View.GONE);
						this.fragment.footerLoading.setVisibility(View.VISIBLE);
						this.fragment.loadingMore = true;
						// Error flags are cleared before sending so finishLoadMore does not read a
						// noAvatars value left over from an earlier response.
						this.fragment.hasError = false;
						this.fragment.noAvatars = false;
						AvatarPageRequest request = new AvatarPageRequest(this.fragment, Request.Method.POST, ApiEndpoints.allAvatarsUrl,
									new NextPageResponseListener(this.fragment), new RefreshErrorListener(fragment));
								this.fragment.requestQueue.add(request);
					}
				} else if (fragment.fetchedAvatars.size() >= 0) {
					// last page reached, stop requesting more
					this.fragment.loadMorePending = true;
				}
			}
		}
	}
}
