package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class MyGroupInstallRequest extends StringRequest {

	final MyGroupAvatarFragment fragment;
	private final String data;

	MyGroupInstallRequest(MyGroupAvatarFragment fragment,
			int method, String uri, Response.Listener listener,
			Response.ErrorListener errorListener, String str_data) {
		// Always POST; the method argument is ignored.
		super(Request.Method.POST, uri, listener, errorListener);
		this.fragment = fragment;
		this.data = str_data;

	}

	@Override
	protected final Map getParams() {
		Map params = new HashMap();
		// All three params share one try. If reading the token throws, data and group_id are left
		// out as well.
		try {
			SharedPreferences sharedPref = fragment.context
					.getSharedPreferences(fragment.context.getResources()
							.getString(R.string.login_share_private), Context.MODE_PRIVATE);
			String str_token = sharedPref.getString("token", "");
			params.put("token", str_token);

			params.put("data", data);

			String key_group = fragment.getArguments().getString("");
			params.put("group_id", key_group);

		} catch (Exception e) {

		}

		return params;
	}
}
