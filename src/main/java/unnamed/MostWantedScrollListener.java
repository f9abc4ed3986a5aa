package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;

final class MostWantedScrollListener implements AbsListView.OnScrollListener {
	MostWantedScrollListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Swipe-to-refresh is enabled only while the first row's top is not above the list,
		// meaning the list is at its top.
		int i = fragment.listView != null && fragment.listView.getChildCount() != 0 ? fragment.listView.getChildAt(0).getTop() : 0;

		fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && i >= 0);
		// Fires when the last row, footer included, is visible, a first fetch has been sent, and
		// no page is loading.
		if (firstVisibleItem + visibleItemCount == totalItemCount && (totalItemCount != 0) && (fragment.loadMoreEnabled) && (!fragment.loadingMore)) {
			// A page of exactly 10 means more may follow. A shorter page, such as 7 items, sets
			// endOfList and stops paging.
			if (fragment.newAvatars.size() == 10 && !fragment.endOfList) {
				// Skipped while the retry footer shows, because that footer has its own button.
				if ((fragment.disconnectFooter.getVisibility() == View.GONE) && (fragment.avatars.size() > 0)) {
					//Load thêm item
					fragment.pageId += 1;

					fragment.disconnectFooter.setVisibility(View.GONE);
					fragment.loadingFooter.setVisibility(View.VISIBLE);

					fragment.loadingMore = true;
					fragment.hasError = false;
					fragment.noAvatar = false;

					MostWantedLoadMoreRequest rrm = new MostWantedLoadMoreRequest(fragment, Request.Method.POST, fragment.apiUrl,
							new MostWantedLoadMoreResponseListener(fragment), new MostWantedLoadMoreErrorListener(fragment));
					fragment.requestQueue.add(rrm);
				}
			} else if (fragment.newAvatars.size() >= 0) {
				fragment.endOfList = true;
			}
		}
	}  
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	private final MostWantedGroupAvatarFragment fragment;
}
