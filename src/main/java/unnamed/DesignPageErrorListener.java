package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A later-page transport failure sets noConnection, so updateFooter shows the retry footer.
 */
final class DesignPageErrorListener implements Response.ErrorListener {
    final DesignAvatarFragment fragment;
    DesignPageErrorListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onErrorResponse(VolleyError er) {
        fragment.hasError = true;
        fragment.noConnection = true;
        fragment.updateFooter();
    }
}
