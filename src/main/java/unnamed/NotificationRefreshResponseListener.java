package unnamed;

import android.view.View;

import com.android.volley.Response;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles first-page and refresh responses. updateView always runs in the finally block, so the
 * refresh spinner stops on every outcome.
 */
final class NotificationRefreshResponseListener implements Response.Listener {
    final NotificationFragment fragment;

    NotificationRefreshResponseListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseLogs = (String) response;
        JSONObject parentObject;
        JSONObject dataObject;
        String errorCode;

        // Response done so Hide progressbar
        fragment.progressBar.setVisibility(View.GONE);

        // Hide the new items indicator
        if (HomeActivity.notificationBadge != null) {
            // notificationBadge is static on HomeActivity and may be null, so it is checked first.
            HomeActivity.notificationBadge.setVisibility(View.GONE);
        }

        // Clear data before add new
        fragment.fetchedItems.clear();

        try {

            if (responseLogs.compareTo("") != 0) {

                parentObject = new JSONObject(responseLogs);
                errorCode=parentObject.getString("errorCode");

                // Success, get Items
                // updateView will handle all cases
                if (errorCode.equals("0")) {

                    dataObject = parentObject.getJSONObject("data");
                    // Kept for the date_get_notification parameter of later page requests.
                    fragment.lastDate =dataObject.getString("date_view");
                    // number_new is passed to the adapter as its selected position.
                    fragment.adapter.setSelectedPosition(dataObject.getInt("number_new"));
                    JSONArray arrayData = dataObject.getJSONArray("items");

                    for (int i=0; i < arrayData.length(); i++) {
                        JSONObject feedObject = (JSONObject)arrayData.getJSONObject(i);
                        FeedItem feed = new FeedItem(feedObject);
                        fragment.fetchedItems.add(feed);
                    }

                    fragment.hasError = false;
                } else if (errorCode.equals("1")) {
                    // Unlike NotificationNextPageListener, hasError is not set here. updateView then
                    // takes the no-error branch and, since fetchedItems is empty, shows the
                    // no-data text.
                    fragment.noData = true;

                } else if (errorCode.equals("401")) {
                    fragment.unauthenticated = true;
                    fragment.hasError = true;

                } else {
                    fragment.hasError = true;
                }

            } else {
                fragment.hasError = true;
            }


        } catch (Exception e) {
            // Any parse failure, such as a missing field, lands here. Items parsed before the
            // failure stay in fetchedItems, but the error branch of updateView ignores them.
            fragment.hasError = true;

        } finally {
            // Update List
            fragment.updateView();
        }

    }
}
