/*
 * Handles a network failure of a next-page request by flagging a connection error and letting
 * finishLoadMore show the footer state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RefreshErrorListener implements Response.ErrorListener {
	final AvatarListFragment fragment;

	RefreshErrorListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.noConnection = true;
		// noAvatars was cleared before the request, so this shows the retry row unless
		// unauthenticated is still set.
		fragment.finishLoadMore();
	}
}
