/*
 * Parses the first-page response into Avatar objects in fetchedAvatars and always ends by calling
 * renderAvatars. Error code "0" means success, "1" means no avatars, "401" means unauthenticated,
 * and any other code, an empty body or a parse failure is a generic error.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class FirstPageResponseListener implements Response.Listener {
	final AvatarListFragment fragment;

	FirstPageResponseListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object object) {
		String response = (String) object;

		try {
			// fetchedAvatars is cleared first, so any failure leaves it empty rather than holding
			// an older page.
			fragment.fetchedAvatars.clear();
			if (response.compareTo("") != 0) {
				JSONObject jsonObject = new JSONObject(response);
				String result = jsonObject.getString("errorCode");
				if (result.equals("0")) {
					JSONArray collection = jsonObject.getJSONObject("data").getJSONArray("items");
					for (int i = 0; i < collection.length(); i++) {
						JSONObject item = collection.getJSONObject(i);
						fragment.fetchedAvatars.add(new Avatar(item));
					}
					fragment.hasError = false;
					// Returning inside try still runs the finally block, so the successful page is
					// rendered too.
					return;
				}
				if (result.equals("1")) {
					fragment.noAvatars = true;
					fragment.hasError = true;
				} else if (result.equals("401")) {
					fragment.unauthenticated = true;
					fragment.hasError = true;
				} else {
					fragment.hasError = true;
				}
			} else {
				fragment.hasError = true;
			}
		} catch (Exception e) {
			fragment.hasError = true;
		} finally {
			// Every outcome reaches renderAvatars exactly once through this finally block.
			fragment.renderAvatars();
		}
	}
}
