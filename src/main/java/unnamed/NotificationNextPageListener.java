package unnamed;

import com.android.volley.Response;

import com.jalrolix.xcode.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles next-page responses. fetchedItems is cleared first so that it holds only this page,
 * which ListScrollListener's size check depends on.
 */
final class NotificationNextPageListener implements Response.Listener {
    final NotificationFragment fragment;

    NotificationNextPageListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseLogs = (String) response;
        String errorCode;
        JSONObject parentObject;
        JSONObject dataObject;

        try {

            // Clear fetched items
            fragment.fetchedItems.clear();

            // An empty body counts as an error.
            if (responseLogs.compareTo("") != 0) {

                parentObject = new JSONObject(responseLogs);
                errorCode=parentObject.getString("errorCode");

                // Success, get items, but not update view
                // updateFooter will handle all cases
                if (errorCode.equals("0")) {

                    dataObject = parentObject.getJSONObject("data");
                    JSONArray arrayData = dataObject.getJSONArray("items");

                    for (int i=0; i < arrayData.length(); i++) {
                        JSONObject feedObject = (JSONObject)arrayData.getJSONObject(i);
                        FeedItem feed = new FeedItem(feedObject);
                        fragment.fetchedItems.add(feed);
                    }

                    fragment.hasError = false;
                } else if (errorCode.equals("1")) {
                    // Setting both noData and hasError makes updateFooter set loadMorePending,
                    // which ends paging without showing the retry footer.
                    fragment.noData = true;
                    fragment.hasError = true;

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
            e.printStackTrace();
            fragment.hasError = true;

        } finally {
            // The finally block makes updateFooter run even when parsing throws, so the loading
            // footer is always hidden.
            fragment.updateFooter();
        }
    }
}
