package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failure on a next page. noData was cleared before the request, so updateFooter shows the
 * retry footer unless unauthenticated is set.
 */
final class NotificationNextPageErrorListener implements Response.ErrorListener {
    final NotificationFragment fragment;

    NotificationNextPageErrorListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.hasError = true;
        fragment.noConnection = true;

        fragment.updateFooter();
    }
}
