/*
 * When a load-more request fails, marks the fragment as errored and without connection, then calls
 * updateFooter so its footer shows that state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadMoreErrorListener implements Response.ErrorListener {
    final ActivityLogFragment fragment;

    LoadMoreErrorListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.hasError = true;
        fragment.noConnection = true;
        fragment.updateFooter();
    }
}
