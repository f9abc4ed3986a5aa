package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class MyGroupRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    MyGroupRefreshListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

    /**
     * Setting refreshing keeps the list on failure. It also hides any disconnect footer and
     * reloads page 1.
     */
    public final void onRefresh() {
        fragment.refreshing = true;
        fragment.pageId = 1;

        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }

        fragment.loadAvatars();
    }
}
