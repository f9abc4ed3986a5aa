package unnamed;

import com.android.volley.Request;
import android.view.View;

/**
 * Resends the next-page request for the current pageId. pageId was advanced when the failed
 * request went out, so the same page is asked for again.
 */
final class BrandFooterRetryListener implements View.OnClickListener {
	final BrandAvatarFragment fragment;

	BrandFooterRetryListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onClick(View v) {
		fragment.footerDisconnect.setVisibility(View.GONE);
		fragment.footerLoading.setVisibility(View.VISIBLE);
		fragment.loadingMore = true;
		fragment.hasError = false;
		fragment.noData = false;
		
		NextAvatarPageRequest request = new NextAvatarPageRequest(fragment, Request.Method.POST, fragment.getArguments().getString("URL"),
				new BrandNextPageResponseListener(fragment), new FollowingErrorListener(fragment));
		
		fragment.requestQueue.add(request);
	}
}
