/*
 * On any Volley error for the information content, shows the retry message and hides the loading
 * bar. A tap on that text then goes through ErrorClickListener.
 */
package unnamed;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class InformationErrorListener implements Response.ErrorListener {
    final InformationSupportFragment owner;

    InformationErrorListener(InformationSupportFragment informationsupportfragment) {
        owner = informationsupportfragment;
    }

    public final void onErrorResponse(VolleyError volleyerror) {
        owner.errorText.setText(owner.getResources().getString(R.string.error_has_retry));
        owner.errorText.setVisibility(View.VISIBLE);
        owner.loadingBar.setVisibility(View.GONE);
    }
}
