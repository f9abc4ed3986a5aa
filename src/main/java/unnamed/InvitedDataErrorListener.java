/*
 * Handles a failed load of the invite screen. During pull-to-refresh (needsExit, set by
 * SpreadRefreshListener) it shows a message and stops the refresh spinner. On the first load it
 * replaces the spinner with tappable retry text.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InvitedDataErrorListener implements Response.ErrorListener {
    final SpreadFragment fragment;

    InvitedDataErrorListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.fragment.needsExit) {
            AppUtils.showCenteredMessage(this.fragment.context, this.fragment.getResources().getString(R.string.error));
            this.fragment.refreshLayout.setRefreshing(false);
            return;
        }
        this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
        this.fragment.errorText.setVisibility(View.VISIBLE);
        this.fragment.loadingBar.setVisibility(View.GONE);
    }
}
