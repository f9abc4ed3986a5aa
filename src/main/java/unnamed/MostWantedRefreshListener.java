package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class MostWantedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	MostWantedRefreshListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Sets refreshing before fetching so updateView keeps the current list on errors. Paging
	 * restarts at page 1, and a stale retry footer is hidden.
	 */
	public final void onRefresh() {
		fragment.refreshing = true;
		fragment.pageId = 1;

		if (fragment.disconnectFooter.getVisibility() == 0) {
			fragment.disconnectFooter.setVisibility(View.GONE);
		}
		fragment.fetchAvatars();
	}

	private final MostWantedGroupAvatarFragment fragment;
}
