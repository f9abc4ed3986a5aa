/*
 * Handles the footer retry button after a failed next-page load by re-sending the same page.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class RetryClickListener implements View.OnClickListener {
	final AvatarListFragment fragment;

	RetryClickListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The footer switches from the retry row to the spinner, and loadingMore blocks scroll
		// paging meanwhile.
		fragment.footerDisconnect.setVisibility(View.GONE);
		fragment.footerLoading.setVisibility(View.VISIBLE);
		fragment.loadingMore = true;
		fragment.hasError = false;
		fragment.noAvatars = false;
		// pageId is not advanced here, because the scroll listener already advanced it before the
		// failed request. If page 3 failed, this sends page_id 3 again.
		AvatarPageRequest request = new AvatarPageRequest(fragment, Request.Method.POST, ApiEndpoints.allAvatarsUrl,
						new NextPageResponseListener(fragment), new RefreshErrorListener(fragment));
				fragment.requestQueue.add(request);
	}
}
