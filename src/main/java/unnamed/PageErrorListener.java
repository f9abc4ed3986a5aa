/*
 * Handles a failed notification page request by hiding the fragment's progress bar, setting
 * hasError, and letting updateView redraw from that state.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PageErrorListener implements Response.ErrorListener {
    final NotificationFragment fragment;

    PageErrorListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hasError = true;
        fragment.updateView();
    }
}
