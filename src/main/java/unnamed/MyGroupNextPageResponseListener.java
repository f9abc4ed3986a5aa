package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalrolix.xcode.model.Avatar;

/**
 * Parses a next-page response with the same errorCode rules as the first-page listener, but
 * reports to updateFooter.
 */
final class MyGroupNextPageResponseListener implements Response.Listener {

    MyGroupNextPageResponseListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

    public final void onResponse(Object response) {
        String str = (String) response;
        try {
            // Cleared first so a failure leaves it empty. The scroll listener reads its size to
            // decide whether another page exists.
            fragment.fetchedAvatars.clear();
            if (str.compareTo("") != 0) {
                JSONObject json = new JSONObject(str);
                String string_error_code = json.getString("errorCode");
                // "0" carries items, "1" means nothing more, "401" means not logged in, and
                // anything else is a generic failure.
                if (string_error_code.equals("0")) {
                    JSONArray jsonArray = json.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Avatar avatar = new Avatar(jsonArray.getJSONObject(i));
                        fragment.fetchedAvatars.add(avatar);
                    }

                    fragment.loadFailed = false;
                } else if (string_error_code.equals("1")) {
                    fragment.noAvatars = true;
                    fragment.loadFailed = true;
                } else if (string_error_code.equals("401")) {
                    fragment.notLoggedIn = true;
                    fragment.loadFailed = true;
                } else {
                    fragment.loadFailed = true;
                }
            } else {
                fragment.loadFailed = true;
            }
        } catch (Exception e) {
            fragment.loadFailed = true;
        } finally {
            // updateFooter runs on every outcome, including parse errors.
            fragment.updateFooter();
        }
    }
}
