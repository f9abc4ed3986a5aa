/*
 * Retry handler for loading more items: it shows the loading footer instead of the disconnect
 * footer, resets the fragment's flags and queues a load-more request.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;

final class LoadMoreClickListener implements View.OnClickListener {
	LoadMoreClickListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.disconnectFooter.setVisibility(View.GONE);
		fragment.loadingFooter.setVisibility(View.VISIBLE);

		// Reset before queueing, so no earlier result's flags carry into this attempt.
		fragment.loadingMore = true;
		fragment.hasError = false;
		fragment.noAvatar = false;

		MostWantedLoadMoreRequest rrm = new MostWantedLoadMoreRequest(fragment, Request.Method.POST, fragment.apiUrl,
				new MostWantedLoadMoreResponseListener(fragment), new MostWantedLoadMoreErrorListener(fragment));
		fragment.requestQueue.add(rrm);
	}

	private final MostWantedGroupAvatarFragment fragment;
}
