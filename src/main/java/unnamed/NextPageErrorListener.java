package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NextPageErrorListener implements Response.ErrorListener {

    NextPageErrorListener(GroupAvatarFragment3 fragment) {
        this.fragment = fragment;
    }

    final GroupAvatarFragment3 fragment;

    /**
     * Any transport error counts as no connection, which updateFooter shows as the disconnect
     * footer with retry.
     */
    public final void onErrorResponse(VolleyError error) {
		fragment.loadFailed = true;
		fragment.noConnection = true;
		fragment.updateFooter();
	}
}
