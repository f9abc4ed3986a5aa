package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InstalledLikedLoadMoreErrorListener implements Response.ErrorListener {
    final InstalledLikedFragment fragment;

    InstalledLikedLoadMoreErrorListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * Every failure on a later page counts as a lost connection, so updateFooter shows the footer
     * retry.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.fragment.hasError = true;
        this.fragment.noConnection = true;
        this.fragment.updateFooter();
    }
}
