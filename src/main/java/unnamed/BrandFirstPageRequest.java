package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body for the page-1 request. Every shown caller sets pageId to 1 first.
 */
final class BrandFirstPageRequest extends StringRequest {
	final BrandAvatarFragment fragment;

	BrandFirstPageRequest(BrandAvatarFragment fedFrag, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		fragment = fedFrag;
	}

	@Override
	protected final Map getParams() {
		Map params = new HashMap();
		try {
			// If the preference lookup throws, the token parameter is left out and the request is
			// still sent.
			params.put("token", fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Activity.MODE_PRIVATE).getString("token", ""));
		} catch(Exception e) {
		}
		params.put("type", Integer.toString(fragment.getArguments().getInt("TYPE")));
		params.put("brandId", Integer.toString(fragment.getArguments().getInt("BRAND_ID")));
		params.put("page_id", Integer.toString(fragment.pageId));
		// Must match the size 10 that BrandScrollListener treats as a full page.
		params.put("page_size", Integer.toString(10));
		return params;
	}
}
