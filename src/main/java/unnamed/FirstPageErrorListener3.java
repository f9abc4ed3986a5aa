package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failure on a next page. noData was cleared before the request, so updateFooter shows the
 * retry footer unless unauthenticated is set.
 */
final class FirstPageErrorListener3 implements Response.ErrorListener {
    final FollowingAvatarFragment3 fragment;

    FirstPageErrorListener3(FollowingAvatarFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.hasError = true;
        fragment.noConnection = true;

        fragment.updateFooter();
    }
}
