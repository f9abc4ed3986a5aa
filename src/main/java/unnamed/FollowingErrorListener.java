/*
 * Handles a failed Volley request for BrandAvatarFragment by flagging an error and no connection,
 * then redrawing the footer to show that state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FollowingErrorListener implements Response.ErrorListener {
	final BrandAvatarFragment fragment;

	FollowingErrorListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.noConnection = true;
		fragment.renderFooter();
	}
}
