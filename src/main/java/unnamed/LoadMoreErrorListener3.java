package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadMoreErrorListener3 implements Response.ErrorListener {
    final InstalledLikedFragment fragment;

    LoadMoreErrorListener3(InstalledLikedFragment myFragment) {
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
