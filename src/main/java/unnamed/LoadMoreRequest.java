/*
 * Builds the POST body for the next-page request sent from the retry footer and handled by
 * LoadMoreResponseListener; its fields match AvatarListRequest's.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class LoadMoreRequest extends StringRequest
{
	final FollowingAvatarFragment fragment;

	LoadMoreRequest(FollowingAvatarFragment fragment, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// The method argument is not used; the request is always POST.
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected final Map getParams() {
		Map params = new HashMap();
		
		try {
			// The token comes from private preferences named by a string resource; if this throws,
			// the token key is left out.
			params.put("token", fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
		} catch (Exception e) {

		}
		
		params.put("topicId", Integer.toString(fragment.getArguments().getInt("BRAND_ID")));
		
		// AVATAR_ID holds -1 when unset, and then avatarId is not sent.
		if (fragment.getArguments().getInt("AVATAR_ID") != -1)
			params.put("avatarId", Integer.toString(fragment.getArguments().getInt("AVATAR_ID")));
		
		String keyWord = fragment.getArguments().getString("KEY_WORD");
		
		if (keyWord != null)
			params.put("keyword", keyWord);
		
		// Read when Volley builds the body, so the page sent is whatever pageId holds at that
		// moment.
		params.put("page_id", Integer.toString(fragment.pageId));
		// Must equal the full-page size of 10 that SearchScrollListener checks.
		params.put("page_size", Integer.toString(10));
		
		return params;
	}
	
}
