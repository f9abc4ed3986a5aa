/*
 * Marks a failed avatar fetch by setting hasError, then has updateList redraw the fragment from
 * that flag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FetchErrorListener implements Response.ErrorListener {
    final DesignAvatarFragment fragment;

    FetchErrorListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onErrorResponse(VolleyError er) {
        fragment.hasError = true;
        fragment.updateList();
    }
}
