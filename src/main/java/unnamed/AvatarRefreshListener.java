/*
 * Restarts the avatar list from page one when the user pulls to refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

final class AvatarRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final FollowingAvatarFragment fragment;

    AvatarRefreshListener(FollowingAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Sends updateView into its refresh branch, which compares the old and new lists and stops
        // the spinner.
        fragment.refreshing = true;
        fragment.pageId = 1;

        if (fragment.disconnectFooter.getVisibility() == View.VISIBLE) {
            fragment.disconnectFooter.setVisibility(View.GONE);
        }
        fragment.fetchAvatars();
    }
}
