package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * First-page network failure: a generic error, since noConnection is left unset.
 */
final class SearchRefreshErrorListener implements Response.ErrorListener
{
	final FollowingAvatarFragment fragment;

	SearchRefreshErrorListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.updateView();
	}
}
