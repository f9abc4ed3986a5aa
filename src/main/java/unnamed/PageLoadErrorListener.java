/*
 * When a later-page request fails, this marks it as a connection error and lets onNextPageLoaded
 * pick the outcome. Because the sender cleared noAvatar, that outcome is normally the retry
 * footer.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PageLoadErrorListener implements Response.ErrorListener {
    private final GroupAvatarFragment fragment;

    PageLoadErrorListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.hasError = true;
        fragment.noConnection = true;
        fragment.onNextPageLoaded();
    }
}
