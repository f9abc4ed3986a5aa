package unnamed;

import com.android.volley.Response;
import com.jalrolix.xcode.model.Avatar;

import org.json.JSONArray;
import org.json.JSONObject;

final class InstalledLikedLoadMoreResponseListener implements Response.Listener {
    final InstalledLikedFragment fragment;

    InstalledLikedLoadMoreResponseListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * Uses the same parsing and errorCode mapping as InitialResponseListener, but passes the
     * result to updateFooter, which appends instead of replacing. Here "1" ends paging.
     */
    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        try {
            // Cleared first; the scroll listener later reads its size to decide whether a further
            // page exists.
            this.fragment.fetchedAvatars.clear();
            if (response.compareTo("") != 0) {
                JSONObject jsonObj = new JSONObject(response);
                String errorCode = jsonObj.getString("errorCode");
                JSONArray items;
                int i;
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
            // Always runs, so the footer spinner is hidden after success, an error or a parse
            // failure.
            this.fragment.updateFooter();
        }
    }
}
