package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * Pull-to-refresh reloads page 1. Setting refreshing makes refreshUi take its refresh branch.
 */
final class AllGroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GroupAvatarFragment fragment;

    AllGroupRefreshListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshing = true;
        fragment.pageId = 1;
        // ScrollListener only pages while this footer is GONE, so hiding it lets paging resume.
        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }
        fragment.requestAvatars();
    }
}
