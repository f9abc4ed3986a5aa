/*
 * Parses a first-page reply into newAvatars and sets the outcome flags, then calls updateView to
 * replace the list or show the error.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class RefreshResponseListener implements Response.Listener
{
	final FollowingAvatarFragment fragment;

	RefreshResponseListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response) {
		String result = (String) response;

		try {
			// Cleared first so a failed reply leaves no earlier page in the buffer.
			fragment.newAvatars.clear();

			if (result.compareTo("") != 0) {
				JSONObject o = new JSONObject(result);

				String error = o.getString("errorCode");

				// errorCode 0 loads data.items, 1 sets noAvatar and 401 sets unauthenticated; any
				// other code, a missing field or a JSON exception sets hasError alone.
				if (error.equals("0")) {
					JSONArray array = o.getJSONObject("data").getJSONArray(
							"items");

					for (int i = 0; i < array.length(); i++)
						fragment.newAvatars.add(new Avatar(array.getJSONObject(i)));

					fragment.hasError = false;
				} else {
					if (error.equals("1")) {
						fragment.noAvatar = true;
						fragment.hasError = true;
					} else if (error.equals("401")) {
						fragment.unauthenticated = true;
						fragment.hasError = true;
					} else {
						fragment.hasError = true;
					}
				}
			} else {
				fragment.hasError = true;
			}
		} catch (Exception e) {
			fragment.hasError = true;
		} finally {
			// In finally so a pending refresh spinner stops whatever the reply.
			fragment.updateView();
		}
	}
}
