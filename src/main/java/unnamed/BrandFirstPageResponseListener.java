package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalrolix.xcode.model.Avatar;

/**
 * Parses page 1. errorCode "0" fills newAvatars from data.items, "1" means no data and "401"
 * unauthenticated. An empty body, another code or a parse failure is a generic error. renderResult
 * always runs.
 */
final class BrandFirstPageResponseListener implements Response.Listener {
	final BrandAvatarFragment fragment;

	BrandFirstPageResponseListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onResponse(Object result) {
		String response = (String)result;
		try {
			// Cleared first, so after any error newAvatars is empty rather than holding the
			// previous page.
			fragment.newAvatars.clear();
			
			if(response.compareTo("") != 0) {
				JSONObject	json = new JSONObject(response);
				
				// org.json getString also returns a numeric errorCode as its string form.
				String status = json.getString("errorCode");
				if(status.equals("0")) {
					JSONArray itemList = json.getJSONObject("data").getJSONArray("items");
					for(int index = 0; index < itemList.length(); index++) {
						fragment.newAvatars.add(new Avatar(itemList.getJSONObject(index)));
					}
					fragment.hasError = false;
				} else {
					if(status.equals("1")) {
						fragment.noData = true;
						fragment.hasError = true;
					} else if(status.equals("401")) {
						fragment.unauthenticated = true;
						fragment.hasError = true;
					} else {
						fragment.hasError = true;
					}
				}
			} else {
				fragment.hasError = true;
			}
		}catch(Exception e) {
			fragment.hasError = true;
		} finally {
			fragment.renderResult();
		}
	}
}
