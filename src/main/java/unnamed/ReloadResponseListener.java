/*
 * Parses the reload response into the fragment's newAvatars list and sets its error flags from the
 * errorCode field. It then always calls updateView, so the fragment redraws for success and
 * failure alike.
 */
package unnamed;

import com.android.volley.Response;

import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReloadResponseListener implements  Response.Listener {
	ReloadResponseListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	public final void onResponse(Object s) {
		String response = (String) s;
		try {
			// Cleared first, so a failure partway leaves only the avatars parsed before it.
			this.fragment.newAvatars.clear();
			if (response.compareTo("") != 0) {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("0")) {
					JSONArray items = json.getJSONObject("data").getJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						Avatar avatar = new Avatar(items.getJSONObject(i));
						this.fragment.newAvatars.add(avatar);
					}
					this.fragment.hasError = false;
				} else {
					// Code 1 sets noAvatar and 401 sets unauthenticated. Each also sets hasError,
					// as does any other nonzero code.
					if (errorCode.equals("1")) {
						this.fragment.noAvatar = true;
						this.fragment.hasError = true;
					} else if (errorCode.equals("401")) {
						this.fragment.unauthenticated = true;
						this.fragment.hasError = true;
					} else {
						this.fragment.hasError = true;
					}
				}
			} else {
				this.fragment.hasError = true;
			}
		} catch (Exception e) {
			this.fragment.hasError = true;
		} finally {
			this.fragment.updateView();
		}
	}

	private final MostWantedGroupAvatarFragment fragment;
}
