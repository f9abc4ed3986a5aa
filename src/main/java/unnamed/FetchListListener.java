/*
 * Parses the reply to the first avatar fetch into fetchedAvatars and sets the fragment's status
 * flags. errorCode 0 fills the list and clears hasError, 1 sets noAvatars, and 401 sets
 * unauthenticated. Every other outcome, including an empty body or bad JSON, sets only hasError.
 * updateList runs in finally, so the screen is refreshed on success and failure alike.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class FetchListListener implements Response.Listener<String> {
    final DesignAvatarFragment fragment;

    FetchListListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Cleared first so a failed response leaves it empty; DesignScrollListener reads its size
            // to decide on paging.
            fragment.fetchedAvatars.clear();
            if (response.compareTo("") == 0) {
                fragment.hasError = true;
            } else {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    // Expects data.items to be a JSON array. A missing key throws and is handled
                    // as an error.
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        // If one item fails to parse, the items added before it stay in
                        // fetchedAvatars while hasError is set.
                        fragment.fetchedAvatars.add(new Avatar(items.getJSONObject(i)));
                    }
                    fragment.hasError = false;
                } else {
                    if (errorCode.equals("1")) {
                        fragment.noAvatars = true;
                        fragment.hasError = true;
                    } else {
                        if (errorCode.equals("401")) {
                            fragment.unauthenticated = true;
                            fragment.hasError = true;
                        } else {
                            fragment.hasError = true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            fragment.hasError = true;
        } finally {
            fragment.updateList();
        }
    }
}
