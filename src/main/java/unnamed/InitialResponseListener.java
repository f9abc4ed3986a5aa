/*
 * Parses the first-page response into Avatar objects in the fragment's fetchedAvatars. It maps the
 * server's errorCode onto the fragment's hasError, noAvatar and unauthorized flags, then redraws.
 */
package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class InitialResponseListener implements Response.Listener {
    final InstalledLikedFragment fragment;

    InitialResponseListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        try {
            // Cleared first, so the list holds only this response's items. If item 3 fails to
            // parse, items 0 to 2 remain.
            this.fragment.fetchedAvatars.clear();
            // An empty body counts as an error.
            if (response.compareTo("") != 0) {
                JSONObject jsonObj = new JSONObject(response);
                String errorCode = jsonObj.getString("errorCode");
                JSONArray items;
                int i;
                // Code "0" is success. For example, ten items give fetchedAvatars a size of 10,
                // which lets the scroll listener request another page.
                if (errorCode.equals("0")) {
                    items = jsonObj.getJSONObject("data")
                            .getJSONArray("items");
                    for (i = 0; i < items.length(); i++) {
                        this.fragment.fetchedAvatars.add(new Avatar(items.getJSONObject(i)));
                    }
                    this.fragment.hasError = false;
                } else if (errorCode.equals("1")) {
                    this.fragment.noAvatar = true;
                    this.fragment.hasError = true;
                } else if (errorCode.equals("401")) {
                    this.fragment.unauthorized = true;
                    this.fragment.hasError = true;
                } else {
                    this.fragment.hasError = true;
                }
            } else {
                this.fragment.hasError = true;
            }
        } catch (Exception e) {
            this.fragment.hasError = true;
        } finally {
            // The finally block runs refreshUi on every path, including JSON exceptions.
            this.fragment.refreshUi();
        }
    }
}
