/*
 * On any Volley error for the first avatar page, marks the fragment as failed and has it redraw.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InitialErrorListener implements Response.ErrorListener {
    final InstalledLikedFragment fragment;

    InitialErrorListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.fragment.hasError = true;
        this.fragment.refreshUi();
    }
}
