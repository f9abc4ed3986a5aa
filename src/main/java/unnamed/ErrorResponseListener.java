/*
 * Turns any Volley failure of the category request into CategoryFragment's error flag, then lets
 * updateView redraw from its flags.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorResponseListener implements Response.ErrorListener {
    final CategoryFragment owner;

    ErrorResponseListener(CategoryFragment categoryfragment) {
        owner = categoryfragment;
    }

    public final void onErrorResponse(VolleyError volleyerror) {
        owner.error = true;
        owner.updateView();
    }
}
