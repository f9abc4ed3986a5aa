package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final BrandAvatarFragment fragment;

	BrandRefreshListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onRefresh() {
		// refreshing makes renderResult keep the list and stop the spinner. The footer retry row
		// is hidden because it would block scroll loading.
		fragment.refreshing = true;
		fragment.pageId = 1;
		if(fragment.footerDisconnect.getVisibility() == View.VISIBLE) {
			fragment.footerDisconnect.setVisibility(View.GONE);
		}
		fragment.requestData();
	}
}
