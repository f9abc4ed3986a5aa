package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadMoreErrorListener3 implements Response.ErrorListener {
    final FollowingAvatarFragment5 fragment;

    LoadMoreErrorListener3(FollowingAvatarFragment5 myFragment) {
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
