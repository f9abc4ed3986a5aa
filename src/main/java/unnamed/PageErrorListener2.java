package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A later-page transport failure sets noConnection, so updateFooter shows the retry footer.
 */
final class PageErrorListener2 implements Response.ErrorListener {
    final DesignAvatarFragment fragment;
    PageErrorListener2(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onErrorResponse(VolleyError er) {
        fragment.hasError = true;
        fragment.noConnection = true;
        fragment.updateFooter();
    }
}
