/*
 * Handles a failed next-page request by marking the fragment as both failed and without
 * connection, then refreshing its footer to show that state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NextPageErrorListener implements Response.ErrorListener {

    NextPageErrorListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

    public final void onErrorResponse(VolleyError error) {
		fragment.loadFailed = true;
		fragment.noConnection = true;
		fragment.updateFooter();
	}
}
