/*
 * Parses a later page's reply into loadedAvatars using the same errorCode rules as the first-load
 * listener. It then always calls onNextPageLoaded, which either appends the items or handles the
 * error. Here, errorCode 1 means the pages are exhausted.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class PageLoadResponseListener implements Response.Listener<String> {
    private final GroupAvatarFragment fragment;

    PageLoadResponseListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The list is cleared first so it holds only this page; ScrollListener later compares
            // its size with NUMBER_OF_THREAD.
            fragment.loadedAvatars.clear();
            if (response.compareTo("") != 0) {
                JSONObject responseJson = new JSONObject(response);
                String errorCode = responseJson.getString("errorCode");
                if (errorCode.equals("0")) { // received avatars
                    JSONObject data = responseJson.getJSONObject("data");
                    JSONArray avatarsJsonArray = data.getJSONArray("items");
                    // A page with 10 items keeps paging open. A page with 4 items makes
                    // ScrollListener set endReached on the next end-of-list event.
                    for (int i = 0; i < avatarsJsonArray.length(); i++) {
                        fragment.loadedAvatars.add(new Avatar(avatarsJsonArray
                                .getJSONObject(i)));
                    }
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
            // Calling onNextPageLoaded in finally guarantees loadingMore is handled on every path.
            fragment.onNextPageLoaded();
        }
    }
}
