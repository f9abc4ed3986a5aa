package unnamed;

import android.view.View;

import com.android.volley.Request;

/**
 * Retries the failed page with the same pageId, which was already raised when it was first
 * requested.
 */
final class DesignFooterRetryClickListener implements View.OnClickListener {
    final DesignAvatarFragment fragment;
    DesignFooterRetryClickListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        fragment.disconnectFooter.setVisibility(View.GONE);
        fragment.loadingFooter.setVisibility(View.VISIBLE);
        // Blocks DesignScrollListener from queueing another page while the retry is in flight.
        fragment.loadingMore = true;
        fragment.hasError = false;
        fragment.noAvatars = false;
        PageRequest request = new PageRequest(fragment, Request.Method.POST, fragment.getArguments().getString("URL"), new PageResponseListener(fragment), new DesignPageErrorListener(fragment));
        fragment.requestQueue.add(request);
    }
}
