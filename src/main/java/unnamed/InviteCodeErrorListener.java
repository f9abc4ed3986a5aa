/*
 * Handles a failed invite-code submission as reported by Volley. It dismisses the progress dialog
 * that ConfirmClickListener opened, then shows a generic error toast.
 */
package unnamed;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteCodeErrorListener implements Response.ErrorListener {
    private final ProgressDialog progressDialog;
    final SpreadFragment fragment;

    InviteCodeErrorListener(SpreadFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Dismissing first keeps the dialog from staying on screen after the request ends.
        this.progressDialog.dismiss();
        AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.error));
    }
}
