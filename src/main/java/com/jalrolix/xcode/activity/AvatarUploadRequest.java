/*
 * Builds the POST form that uploads an animated avatar. The frame count, image string, avatar URL
 * and public flag come from the constructor, and the login token is read from preferences when the
 * body is built. A topic id is added only when every slot shares one theme. Volley calls getParams
 * when it writes the request body.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

import java.util.HashMap;
import java.util.Map;

final class AvatarUploadRequest extends StringRequest {
	private final int publicAcceptance;
	private final String imageData, avatarUrl;
    private final int frameCount;
	final CreateDynamicAvatarActivity activity;

	AvatarUploadRequest(CreateDynamicAvatarActivity activity, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener, int frameCount,
                        String imageData, String avatarUrl, int publicAcceptance) {
		// The method argument is ignored and the request is always POST, which is why Volley sends
		// the getParams map as the form body.
		super(Method.POST, url, listener, errorListener);
		this.activity = activity;
        this.frameCount = frameCount;
		this.imageData = imageData;
		this.avatarUrl = avatarUrl;
		this.publicAcceptance = publicAcceptance;
	}

	@Override
	protected final Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<>();
		// parentId is put before the try block, so it is sent as "0" even if everything after it
		// fails.
		params.put("parentId", Integer.toString(0));

		try {
			SharedPreferences preferences = this.activity.getSharedPreferences(this.activity.getResources().getString(R.string.login_share_private),
				Context.MODE_PRIVATE);
			// When no token has been saved, an empty string is sent.
			String token = preferences.getString("token", "");

			params.put("token", token);
			params.put("num_frames", Integer.toString(this.frameCount));
			params.put("image_str", this.imageData);
			params.put("avatar_url", this.avatarUrl);
			params.put("public_acceptance", Integer.toString(this.publicAcceptance));
            // topic_id is sent only when all four frames carry the same theme category.
            if (CreateDynamicAvatarActivity.hasSameThemeInAllSlots(this.activity)) {
			    // The first slot's index stands for all four slots, because the check above has
			    // just shown that they share a theme.
			    params.put("topic_id", Integer.toString(((AvatarTheme) this.activity.slots.get(0)).getIndex()));
            }
		} catch (Exception ex) { }
		// Any exception inside the try block, such as a failing preference read, is swallowed. The
		// request then goes out with only the keys added before the failure, and parentId at
		// least.
		return params;
	}
}
