/*
 * Retries a failed load-more from the footer button, resending the page that pageId holds now and
 * passing the reply to updateFooter.
 */
package unnamed;

import com.android.volley.Request;
import android.view.View;

final class AvatarRetryClickListener implements View.OnClickListener
{
	final FollowingAvatarFragment fragment;

	AvatarRetryClickListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.disconnectFooter.setVisibility(View.GONE);
		fragment.loadingFooter.setVisibility(View.VISIBLE);
		// Clears hasError and noAvatar so the next failure is judged afresh; noConnection keeps
		// its value.
		fragment.loadingMore = true;
		fragment.hasError = false;
		fragment.noAvatar = false;

		LoadMoreRequest loadMoreRequest = new LoadMoreRequest(fragment, Request.Method.POST, fragment.url, new LoadMoreResponseListener(fragment), new NoConnectionErrorListener(fragment));

		fragment.requestQueue.add(loadMoreRequest);
	}
}
