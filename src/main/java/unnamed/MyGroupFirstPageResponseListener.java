package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalrolix.xcode.model.Avatar;

final class MyGroupFirstPageResponseListener implements Response.Listener {

    final MyGroupAvatarFragment fragment;
    MyGroupFirstPageResponseListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Parses a first-page response and always ends in refreshView.
     */
    public final void onResponse(Object response) {
        String str = (String)response;
        try {
            // Cleared first so a failure leaves no stale page behind.
            this.fragment.fetchedAvatars.clear();
            if (str.compareTo("") != 0) {
                JSONObject json = new JSONObject(str);
                String string_error_code = json.getString("errorCode");
                if (string_error_code.equals("0")) {
                    JSONArray jsonArray = json.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Avatar avatar = new Avatar(jsonArray.getJSONObject(i));
                        this.fragment.fetchedAvatars.add(avatar);
                    }

                    // Success with zero items still counts as success; refreshView then shows
                    // no_avatar.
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
            fragment.refreshView();
        }
    }
}
