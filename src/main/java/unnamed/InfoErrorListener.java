/*
 * Handles a failed information request. It swaps the loading spinner for the tappable retry text.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class InfoErrorListener implements Response.ErrorListener {
    private final InformationFragment fragment;

    InfoErrorListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The web view's visibility is left unchanged, so earlier content, if any, stays where it
        // was.
        this.fragment.errorText.setText(this.fragment.getResources().getString(R.string.error_has_retry));
        this.fragment.errorText.setVisibility(View.VISIBLE);
        this.fragment.loading.setVisibility(View.GONE);
    }
}
