/*
 * Parses the home-topic JSON response into the fragment's hotAvatars and topics lists. It then
 * sets the fragment's error flags from errorCode. Every outcome, including a thrown exception,
 * ends in updateViews(), so the screen always reflects the final state.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.Topic;

import org.json.JSONArray;
import org.json.JSONObject;

final class AvatarResponseListener implements Response.Listener<String> {
    private final HomeTopicFragment fragment;

    AvatarResponseListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Both lists are emptied first, so a failed or rejected response leaves no earlier
            // entries on screen.
            this.fragment.topics.clear();
            this.fragment.hotAvatars.clear();
            if (response.compareTo("") != 0) {
                JSONObject json = new JSONObject(response);
                String eCode = json.getString("errorCode");
                // errorCode is compared as a string: "0" is success, "1" sets noAvatar, "401" sets
                // unauthenticated, and any other value is a plain error.
                if (eCode.equals("0")) {
                    JSONObject data = json.getJSONObject("data");
                    JSONArray hotJArray = data.getJSONArray("hot_avatars");
                    if (hotJArray.length() > 0) {
                        // Each element becomes one Avatar, so a hot_avatars array of 3 objects
                        // adds 3 entries in server order.
                        for (int i = 0; i < hotJArray.length(); ++i) {
                            this.fragment.hotAvatars.add(new Avatar(hotJArray.getJSONObject(i)));
                        }
                    }
                    JSONArray dataJArray = data.getJSONArray("list_topic");
                    for (int i = 0; i < dataJArray.length(); ++i) {
                        this.fragment.topics.add(new Topic(dataJArray.getJSONObject(i)));
                    }
                    // hasError is reset only here. This listener never clears noAvatar or
                    // unauthenticated.
                    this.fragment.hasError = false;
                } else if (eCode.equals("1")) {
                    this.fragment.noAvatar = true;
                    this.fragment.hasError = true;
                } else if (eCode.equals("401")) {
                    this.fragment.unauthenticated = true;
                    this.fragment.hasError = true;
                } else {
                    this.fragment.hasError = true;
                }
            } else {
                this.fragment.hasError = true;
            }
        } catch (Exception ex) {
            this.fragment.hasError = true;
        } finally {
            this.fragment.updateViews();
        }
    }
}
