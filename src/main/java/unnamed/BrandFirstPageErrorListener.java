package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failure on page 1. Only hasError is set, and the other flags keep their values for
 * renderResult.
 */
final class BrandFirstPageErrorListener implements Response.ErrorListener {
	final BrandAvatarFragment fragment;

	BrandFirstPageErrorListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.hasError = true;
		fragment.renderResult();
	}
}
