package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failure of a first-page or refresh request. Sets hasError and leaves the message choice
 * to updateView.
 */
final class ActivityLogRefreshErrorListener implements Response.ErrorListener {
    final ActivityLogFragment fragment;

    ActivityLogRefreshErrorListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hasError = true;
        fragment.updateView();
    }
}
