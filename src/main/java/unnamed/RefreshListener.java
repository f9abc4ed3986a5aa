/*
 * Starts pull-to-refresh by reloading page 1 in refresh mode, so renderAvatars keeps the current
 * grid when the reload fails.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final AvatarListFragment fragment;

	RefreshListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.refreshing = true;
		fragment.pageId = 1;
		// The retry row is hidden because AvatarScrollListener does not page while it is visible.
		if (fragment.footerDisconnect.getVisibility() == View.VISIBLE) {
			fragment.footerDisconnect.setVisibility(View.GONE);
		}
		fragment.loadAvatars();
	}
}
