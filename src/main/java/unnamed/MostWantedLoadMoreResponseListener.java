package unnamed;

import com.android.volley.Response;

import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class MostWantedLoadMoreResponseListener implements  Response.Listener {
	MostWantedLoadMoreResponseListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Parses one appended page. Code "0" fills newAvatars, "1" means no more avatars and "401"
	 * means unauthenticated. An empty body, any other code or a parse failure is a generic error.
	 */
	public final void onResponse(Object s) {
		String response = (String) s;
		try {
			// Cleared first so that a failed page leaves it empty, which ends paging at the next
			// scroll check.
			fragment.newAvatars.clear();
			if (response.compareTo("") != 0) {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("0")) {
					JSONArray items = json.getJSONObject("data").getJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						Avatar avatar = new Avatar(items.getJSONObject(i));

						fragment.newAvatars.add(avatar);
					}
					fragment.hasError = false;
				} else if (errorCode.equals("1")) {
					fragment.noAvatar = true;
					fragment.hasError = true;
				} else if (errorCode.equals("401")) {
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
			fragment.updateLoadMoreView();
		}
	}

	private final MostWantedGroupAvatarFragment fragment;
}
