/*
 * Handles pull-to-refresh on the invite screen. It sets needsExit so later load failures show
 * messages, then reloads when online. Offline, it shows a no-connection message and stops the
 * spinner itself, because no response listener will run.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class SpreadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpreadFragment fragment;

    SpreadRefreshListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.needsExit = true;
        if (AppUtils.isNetworkAvailable(this.fragment.context)) {
            this.fragment.requestData();
            return;
        }
        AppUtils.showCenteredMessage(this.fragment.context, this.fragment.getResources().getString(R.string.no_connection));
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
