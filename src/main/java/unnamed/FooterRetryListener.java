/*
 * Retries a failed load-more request when the footer is tapped. It swaps the disconnect footer for
 * the loading footer, clears the error and no-data flags, and queues the same POST that scrolling
 * sends, leaving currentPage unchanged so the same page is asked for again.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class FooterRetryListener implements View.OnClickListener {
    final ActivityLogFragment fragment;

    FooterRetryListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.disconnectFooter.setVisibility(View.GONE);
        fragment.loadingFooter.setVisibility(View.VISIBLE);
        // While this is set, the scroll listener will not queue another page request.
        fragment.loadingMore = true;
        fragment.hasError = false;
        fragment.noData = false;
        ActivityLogLoadMoreRequest request = new ActivityLogLoadMoreRequest(fragment, Request.Method.POST, ApiEndpoints.logActivityUrl, new ActivityLogLoadMoreResponseListener(fragment), new LoadMoreErrorListener(fragment));
        fragment.requestQueue.add(request);
    }
}
