package unnamed;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.AvatarLabel;
import com.jalrolix.xcode.model.Campaign;
import com.jalrolix.xcode.model.UserAction;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Parses a first-page or refresh response. The finally block always ends in updateView, even after
 * a return or a throw.
 */
final class ActivityLogRefreshResponseListener implements Response.Listener {
    final ActivityLogFragment fragment;

    ActivityLogRefreshResponseListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        int i;
        String responseString = (String) response;
        // Hidden before parsing so the spinner goes away on every outcome.
        fragment.progressBar.setVisibility(View.GONE);
        try {
            // Cleared first so that fetchedFeeds holds only this response. An error code or empty
            // result then reads as an empty list.
            fragment.fetchedFeeds.clear();
            fragment.fetchedAvatars.clear();
            fragment.fetchedCampaigns.clear();
            fragment.fetchedLabels.clear();
            if (responseString.compareTo("") != 0) {
                JSONObject json = new JSONObject(responseString);
                String errorCode = json.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray array = json.getJSONArray("data");
                    // A missing label, campaign or avatar falls back to an empty object, so the
                    // four lists stay aligned by index.
                    for (i = 0; i < array.length(); i++) {
                        fragment.fetchedFeeds.add(new UserAction(array.getJSONObject(i)));
                        try {
                            fragment.fetchedLabels.add(new AvatarLabel(array.getJSONObject(i).getJSONObject("label")));
                        } catch (JSONException e) {
                            fragment.fetchedLabels.add(new AvatarLabel());
                        }
                        try {
                            fragment.fetchedCampaigns.add(new Campaign(array.getJSONObject(i).getJSONObject("campaign")));
                        } catch (JSONException e2) {
                            fragment.fetchedCampaigns.add(new Campaign());
                        }
                        try {
                            fragment.fetchedAvatars.add(new Avatar(array.getJSONObject(i).getJSONObject("avatar")));
                        } catch (JSONException e3) {
                            fragment.fetchedAvatars.add(new Avatar());
                        }
                    }
                    fragment.hasError = false;
                    return;
                } else if (errorCode.equals("1")) {
                    fragment.noData = true;
                    return;
                } else if (errorCode.equals("32")) {
                    AppUtils.showCenteredMessage(fragment.context, fragment.context.getResources().getString(R.string.group_name_existed));
                    return;
                } else if (errorCode.equals("401")) {
                    fragment.unauthenticated = true;
                    fragment.hasError = true;
                    return;
                } else {
                    fragment.hasError = true;
                    return;
                }
            }
            // Reached only when the body is empty.
            fragment.hasError = true;
        } catch (Exception e4) {
            fragment.hasError = true;
        } finally {
            fragment.updateView();
        }
    }
}
