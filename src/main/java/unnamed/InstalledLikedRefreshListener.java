package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class InstalledLikedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InstalledLikedFragment fragment;

    InstalledLikedRefreshListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * Restarts from page 1 and clears the error and end-of-list flags, so load-more can resume
     * once the new first page arrives. A failed footer is hidden.
     */
    @Override
    public final void onRefresh() {
        this.fragment.refreshing = true;
        this.fragment.hasError = false;
        this.fragment.noConnection = false;
        this.fragment.noAvatar = false;
        this.fragment.endReached = false;
        this.fragment.pageId = 1;
        if (this.fragment.footerDisconnected.getVisibility() == View.VISIBLE) {
            this.fragment.footerDisconnected.setVisibility(View.GONE);
        }
        this.fragment.requestAvatars();
    }
}
