/*
 * Builds the POST request for the first page, sent by loadAvatars after callers set pageId to 1.
 * Its parameters match those of AvatarPageRequest: the saved token, type and topicId from the
 * fragment arguments, page_id and a page_size of 10.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class FirstPageRequest extends StringRequest {
	final AvatarListFragment fragment;

	FirstPageRequest(final AvatarListFragment fragment, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			SharedPreferences preferences = this.fragment.activity.getSharedPreferences(
					this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
			params.put("token", preferences.getString("token", ""));
		} catch (Exception e) {
		}
		params.put("type", Integer.toString(fragment.getArguments().getInt("TYPE")));
        params.put("topicId", Integer.toString(fragment.getArguments().getInt("topicId")));
		params.put("page_id", Integer.toString(fragment.pageId));
		params.put("page_size", Integer.toString(10));
		return params;
	}
}
