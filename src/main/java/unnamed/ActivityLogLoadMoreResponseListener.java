package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.AvatarLabel;
import com.jalrolix.xcode.model.Campaign;
import com.jalrolix.xcode.model.UserAction;

/**
 * Parses one load-more page into the fetched lists, then hands it to updateFooter, which appends
 * it.
 */
final class ActivityLogLoadMoreResponseListener implements Response.Listener {
    final ActivityLogFragment fragment;

    ActivityLogLoadMoreResponseListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        int i;
        String responseString = (String) response;
        try {
            // The fetched lists must hold only this page. Otherwise updateFooter would append the
            // previous page a second time.
            this.fragment.fetchedFeeds.clear();
            this.fragment.fetchedAvatars.clear();
            this.fragment.fetchedCampaigns.clear();
            this.fragment.fetchedLabels.clear();
            // An empty body falls through to the error case below.
            if (responseString.compareTo("") != 0) {
                JSONObject json = new JSONObject(responseString);
                String errorCode = json.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray array = json.getJSONArray("data");
                    for (i = 0; i < array.length(); i++) {
                        // A missing label, campaign or avatar falls back to an empty object, so
                        // the four lists stay the same length and stay aligned.
                        this.fragment.fetchedFeeds.add(new UserAction(array.getJSONObject(i)));
                        try {
                            this.fragment.fetchedLabels.add(new AvatarLabel(array.getJSONObject(i).getJSONObject("label")));
                        } catch (JSONException e) {
                            this.fragment.fetchedLabels.add(new AvatarLabel());
                        }
                        try {
                            this.fragment.fetchedCampaigns.add(new Campaign(array.getJSONObject(i).getJSONObject("campaign")));
                        } catch (JSONException e2) {
                            this.fragment.fetchedCampaigns.add(new Campaign());
                        }
                        try {
                            this.fragment.fetchedAvatars.add(new Avatar(array.getJSONObject(i).getJSONObject("avatar")));
                        } catch (JSONException e3) {
                            this.fragment.fetchedAvatars.add(new Avatar());
                        }
                    }
                    this.fragment.hasError = false;
                    // Each return still runs the finally block, so updateFooter is called once per
                    // response.
                    return;
                } else if (errorCode.equals("1")) {
                    this.fragment.noData = true;
                    this.fragment.hasError = true;
                    return;
                } else if (errorCode.equals("401")) {
                    this.fragment.unauthenticated = true;
                    this.fragment.hasError = true;
                    return;
                } else {
                    this.fragment.hasError = true;
                    return;
                }
            }
            this.fragment.hasError = true;
        } catch (Exception e4) {
            this.fragment.hasError = true;
        } finally {
            this.fragment.updateFooter();
        }
    }
}
