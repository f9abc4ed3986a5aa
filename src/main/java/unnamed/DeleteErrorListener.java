/*
 * Runs when the delete request fails at the network or HTTP level. It closes the processing
 * spinner and shows a generic error toast, and it leaves the avatar list unchanged.
 */
package unnamed;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class DeleteErrorListener implements Response.ErrorListener {
    private final ProgressDialog dialog;
    final DesignAvatarFragment fragment;

    DeleteErrorListener(DesignAvatarFragment f, ProgressDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onErrorResponse(VolleyError er) {
        dialog.dismiss();
        AppUtils.showCenteredToast(fragment.context, fragment.getResources().getString(R.string.error));
    }
}
