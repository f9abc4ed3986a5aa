/*
 * On a network or server failure of the reload request, marks the fragment as failed and asks it
 * to redraw its view.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReloadErrorListener implements  Response.ErrorListener {
	ReloadErrorListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.updateView();
	}

	private final MostWantedGroupAvatarFragment fragment;
}
