/*
 * POST request carrying the saved login token and a topic id fixed at construction. The token is
 * read from the login preferences each time Volley builds the body, so a token refreshed in
 * between is picked up.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class TopicRequest extends StringRequest {
    private final int topicId;
	final CreateDynamicAvatarActivity activity;

	TopicRequest(CreateDynamicAvatarActivity activity, int method, String url,
                 Response.Listener<String> listener, Response.ErrorListener errorListener,
                 int topicId) {
		// The method argument is ignored and POST is always used, so the getParams map becomes the
		// form body.
		super(Method.POST, url, listener, errorListener);
		this.activity = activity;
        this.topicId = topicId;
	}

	@Override
	protected final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

		try {
			SharedPreferences preferences = this.activity.getSharedPreferences(this.activity.getResources().getString(R.string.login_share_private),
            Context.MODE_PRIVATE);
			String token = preferences.getString("token", "");
            params.put("token", token);
			// The id is sent as decimal text, so 7 becomes "7". Both keys are put inside the try
			// block, so if the preference read throws, neither is sent and the map goes out empty.
			params.put("topicId", Integer.toString(this.topicId));
		}
        catch (Exception ex) {
            // Do nothing
        }
        return params;
	}
}
