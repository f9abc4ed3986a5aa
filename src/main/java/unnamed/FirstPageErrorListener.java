/*
 * Handles a network failure of the first-page request by marking an error and rendering it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FirstPageErrorListener implements Response.ErrorListener {
	final AvatarListFragment fragment;

	FirstPageErrorListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// renderAvatars picks its message from whichever of noConnection, noAvatars or
		// unauthenticated is already set, and otherwise shows the generic error.
		fragment.hasError = true;
		fragment.renderAvatars();
	}
}
