/*
 * Volley POST request whose form body carries the saved login token, the given request data and a
 * group id taken from the fragment's arguments. The method argument is not used, so the request
 * always posts.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InstallRequest extends StringRequest {
	InstallRequest(MostWantedGroupAvatarFragment fragment, int method, String s, Response.Listener listener, Response.ErrorListener errorListener, String requestData) {
		super(Request.Method.POST, s, listener, errorListener);
		this.fragment = fragment;
		this.requestData = requestData;
	}

	protected final Map getParams() {
		Map params = new HashMap();
		// Any exception here is swallowed, so the body holds only the entries put before the
		// failure, possibly none.
		try {
			String str = fragment.context.getSharedPreferences(fragment.context.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", "");
			params.put("token", str);
			params.put("data", requestData);
			params.put("group_id", fragment.getArguments().getString(""));
		} catch (Exception e) {
		}
		return params;
	}

	private final String requestData;
	private final MostWantedGroupAvatarFragment fragment;
}
