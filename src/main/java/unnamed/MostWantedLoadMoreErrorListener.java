package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MostWantedLoadMoreErrorListener implements  Response.ErrorListener {
	MostWantedLoadMoreErrorListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Marked as a connection error, so updateLoadMoreView shows the retry footer unless noAvatar
	 * or unauthenticated is set.
	 */
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.noConnection = true;
		fragment.updateLoadMoreView();
	}

	private final MostWantedGroupAvatarFragment fragment;
}
