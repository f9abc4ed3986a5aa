/*
 * Any Volley error on a load-more request sets hasError and noConnection, then updateFooter shows
 * the retry footer unless noAvatar or unauthenticated is already true.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoConnectionErrorListener implements Response.ErrorListener
{
	final FollowingAvatarFragment fragment;

	NoConnectionErrorListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = fragment.noConnection = true;
		fragment.updateFooter();									
	}
}
