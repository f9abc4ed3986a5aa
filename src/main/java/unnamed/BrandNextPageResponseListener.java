package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalrolix.xcode.model.Avatar;

/**
 * Same parsing as page 1, but it ends in renderFooter, which appends the items instead of
 * replacing the list.
 */
final class BrandNextPageResponseListener implements Response.Listener {
	final BrandAvatarFragment fragment;

	BrandNextPageResponseListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onResponse(Object result) {
		String response = (String)result;
		
		try {
			// Afterwards newAvatars holds only this page, and BrandScrollListener decides from its
			// size whether another page is requested.
			fragment.newAvatars.clear();
			
			if(response.compareTo("") != 0) {
				JSONObject	json = new JSONObject(response);
				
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
			fragment.renderFooter();
		}
	}
}
