/*
 * Volley POST request for one page of the group's avatars. Its body holds the saved login token,
 * the group id from the fragment's arguments, the current page id and a fixed page size.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class ReloadRequest extends StringRequest {
	ReloadRequest(MostWantedGroupAvatarFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	protected final Map getParams() {
		Map params = new HashMap();
		// Only the token lookup is guarded: a failure there sends the request without a token,
		// while failures below are not caught.
		try {
			String str = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", "");
			params.put("token", str);
		} catch (Exception e) {
		}
		params.put("group_id", fragment.getArguments().getString(""));
		params.put("page_id", Integer.toString(fragment.pageId));
		// The page size of 10 must match the full-page check in MostWantedScrollListener.
		params.put("page_size", Integer.toString(10));
		return params;
	}

	private final MostWantedGroupAvatarFragment fragment;
}
