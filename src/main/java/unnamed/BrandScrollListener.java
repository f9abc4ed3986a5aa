package unnamed;

import com.android.volley.Request;
import android.view.View;
import android.widget.AbsListView;

final class BrandScrollListener implements AbsListView.OnScrollListener {
	final BrandAvatarFragment fragment;

	BrandScrollListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onScroll(AbsListView listView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// Refresh is enabled only when the first row's top is at or below the list top, so a
		// downward swipe mid-list scrolls instead of refreshing.
		int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ?
                0 : fragment.listView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
		// True when the last row, the footer included, is on screen. An empty adapter is excluded.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if(fragment.started && !fragment.loadingMore) {
				// A page of exactly 10 items means more may follow
				if(fragment.newAvatars.size() != 10 || fragment.reachedEnd) {
					if(fragment.newAvatars.size() >= 0) {
						fragment.reachedEnd = true;
					}
				} else {
					// A visible retry row blocks automatic loading until the user taps its retry
					// button.
					if(fragment.footerDisconnect.getVisibility() == View.GONE) {
						if(fragment.avatars.size() > 0) {
							// Incremented before the request is queued, because getParams reads
							// pageId when the request is sent.
							fragment.pageId += 1;

							fragment.footerDisconnect.setVisibility(View.GONE);
							fragment.footerLoading.setVisibility(View.VISIBLE);
							fragment.loadingMore = true;
							fragment.hasError = false;
							fragment.noData = false;

							NextAvatarPageRequest request = new NextAvatarPageRequest(fragment, Request.Method.POST, fragment.getArguments().getString("URL"),
									new BrandNextPageResponseListener(fragment), new FollowingErrorListener(fragment));

							fragment.requestQueue.add(request);
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
