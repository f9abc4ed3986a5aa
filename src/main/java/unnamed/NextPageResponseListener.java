/*
 * Parses a next-page response into fetchedAvatars and always passes the result to finishLoadMore,
 * which appends it or shows the failure in the footer. Error codes "0", "1" and "401" mean
 * success, no more avatars and unauthenticated, and anything else, including an empty body or bad
 * JSON, is a generic error.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class NextPageResponseListener implements Response.Listener<String> {
	final AvatarListFragment fragment;

	NextPageResponseListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String object) {
		String response = (String) object;

		try {
			// Clearing first means a failed page adds nothing, and it leaves fetchedAvatars below
			// 10, which AvatarScrollListener treats as no further full pages.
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
					// The finally block still runs after this return, so the appended page is
					// shown.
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
			// Every outcome, success or failure, ends here so that loadingMore is reset.
			fragment.finishLoadMore();
		}
	}
}
