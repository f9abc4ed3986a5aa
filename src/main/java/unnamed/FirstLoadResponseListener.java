/*
 * Parses the first-load JSON reply into fragment.loadedAvatars and sets the fragment's status
 * flags. It then always hands control to refreshUi, which decides what to show. errorCode "0"
 * carries the items under data.items, "1" flags that there are no avatars, and "401" flags an
 * expired login. Any other code, an empty body or a parse exception counts as a generic error.
 */
package unnamed;

import com.android.volley.Response;

import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class FirstLoadResponseListener implements Response.Listener<String> {
    private final GroupAvatarFragment fragment;

    FirstLoadResponseListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The list is cleared before parsing, so a failed reply leaves it empty instead of
            // holding the previous items; refreshUi and ScrollListener both read its size.
            fragment.loadedAvatars.clear();
            if (response.compareTo("") != 0) {
                JSONObject responseJson = new JSONObject(response);
                String errorCode = responseJson.getString("errorCode");
                if (errorCode.equals("0")) { // received avatars
                    JSONObject data = responseJson.getJSONObject("data");
                    JSONArray avatarsJsonArray = data.getJSONArray("items");
                    for (int i = 0; i < avatarsJsonArray.length(); i++) {
                        fragment.loadedAvatars.add(new Avatar(avatarsJsonArray
                                .getJSONObject(i)));
                    }
                    // Only this success branch clears hasError, so an earlier failure stops
                    // counting once a reply parses cleanly.
                    fragment.hasError = false;
                } else {
                    if (errorCode.equals("1")) { // can't find any avatar
                        fragment.noAvatar = true;
                        fragment.hasError = true;
                    } else if (errorCode.equals("401")) { // un-authenticated
                        fragment.unauthenticated = true;
                        fragment.hasError = true;
                    } else { // unknown error
                        fragment.hasError = true;
                    }
                }
            } else { // unknown error
                fragment.hasError = true;
            }
        } catch (Exception e) {
            fragment.hasError = true;
        } finally {
            // Running refreshUi in finally guarantees the UI is updated on every outcome,
            // exceptions included.
            fragment.refreshUi();
        }
    }
}
