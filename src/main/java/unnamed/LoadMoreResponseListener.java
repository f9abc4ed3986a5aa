/*
 * Parses a later page of avatars into newAvatars and sets the fragment's outcome flags, then lets
 * updateFooter append the page or show the end or retry state.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMoreResponseListener implements Response.Listener
{
	final FollowingAvatarFragment fragment;

	LoadMoreResponseListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response) {
		String result = (String) response;

		try {
			// Cleared first so updateFooter never appends items left from an earlier reply,
			// including when this one fails.
			fragment.newAvatars.clear();

			if (result.compareTo("") != 0) {
				JSONObject o = new JSONObject(result);

				// errorCode 0 fills newAvatars from data.items, 1 sets noAvatar and 401 sets
				// unauthenticated; other codes set hasError alone.
				String error = o.getString("errorCode");

				if (error.equals("0")) {
					JSONArray array = o.getJSONObject("data").getJSONArray("items");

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
					}
					else
						fragment.hasError = true;
				}
			} else {
				fragment.hasError = true;
			}
		} catch (Exception e) {
			fragment.hasError = true;
		} finally {
			// In finally so the loading footer is settled whatever the reply.
			fragment.updateFooter();
		}
	}
}
