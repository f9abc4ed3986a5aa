/*
 * Parses the reply to a further page request the same way the first fetch is parsed. It fills
 * fetchedAvatars and sets hasError, noAvatars or unauthenticated. It then calls updateFooter
 * instead of updateList.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class PageResponseListener implements Response.Listener<String> {
    final DesignAvatarFragment fragment;

    PageResponseListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Cleared before parsing, so after a failure fetchedAvatars is empty or holds only the
            // items parsed before the failure.
            fragment.fetchedAvatars.clear();
            if (response.compareTo("") == 0) {
                fragment.hasError = true;
            } else {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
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
            // Runs in finally, so the footer is updated after success, after each error code and
            // after a thrown parse error.
            fragment.updateFooter();
        }
    }
}
