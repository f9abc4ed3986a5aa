package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failure of a first-page or refresh request. Sets hasError and leaves the message choice
 * to updateView.
 */
final class RefreshErrorListener3 implements Response.ErrorListener {
    final ActivityLogFragment fragment;

    RefreshErrorListener3(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hasError = true;
        fragment.updateView();
    }
}
