/*
 * When a request sent by requestAvatars fails at the network or server level, this flags the
 * fragment as failed and lets refreshUi show it. noConnection is not set here, so the generic
 * error text applies.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FirstLoadErrorListener implements Response.ErrorListener {
    private final GroupAvatarFragment fragment;

    FirstLoadErrorListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.hasError = true;
        fragment.refreshUi();
    }
}
