package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

/**
 * The footer retry button. It resends the same pageId, which was advanced when the failed request
 * was made, so the missing page is requested again rather than skipped.
 */
final class NotificationFooterRetryClickListener implements View.OnClickListener {
    final NotificationFragment fragment;

    NotificationFooterRetryClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.disconnectFooter.setVisibility(View.GONE);
        fragment.loadingFooter.setVisibility(View.VISIBLE);
        fragment.loadingMore = true;
        fragment.hasError = false;
        fragment.noData = false;

        NotificationLoadMoreRequest request = new NotificationLoadMoreRequest(fragment, Request.Method.POST,
                ApiEndpoints.notificationsUrl, new NotificationNextPageListener(fragment), new NotificationNextPageErrorListener(fragment));
        fragment.requestQueue.add(request);
    }
}
