/*
 * Handles a failed network call for the home-topic fragment. It marks the fragment as errored and
 * has it redraw.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AvatarErrorListener implements Response.ErrorListener {
    private final HomeTopicFragment fragment;

    AvatarErrorListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.fragment.hasError = true;
        this.fragment.updateViews();
    }
}
