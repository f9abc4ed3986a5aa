/*
 * Submits the invite code typed into SpreadFragment's input. It checks connectivity and the code,
 * shows a progress dialog, and queues an InviteCodeRequest. The request's success and error
 * listeners both receive that dialog so either one can dismiss it. Offline or invalid input only
 * produces a centred toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

final class ConfirmClickListener implements View.OnClickListener {
    final SpreadFragment fragment;
    /**
     * Created on the first submitted code and reused on later taps; it is separate from the queue
     * SpreadFragment uses to load the screen.
     */
    private RequestQueue requestQueue;

    ConfirmClickListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(this.fragment.context)) {
            String inviteCode = this.fragment.invitedCodeInput.getText().toString();
            // An empty field gets the null-code message, while whitespace-only input such as "   "
            // gets the invalid-code message; only a trimmed, non-blank code is sent.
            if (inviteCode.equals("")) {
                AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.str_spread_null_invite_code));
                return;
            } else if (inviteCode.trim().equals("")) {
                AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.str_spread_invalite_invite_code));
                return;
            } else {
                inviteCode = inviteCode.trim();
                ProgressDialog progressDialog = new ProgressDialog(this.fragment.context);
                progressDialog.setMessage(this.fragment.getResources().getString(R.string.str_processing));
                progressDialog.show();
                if (this.requestQueue == null) {
                    this.requestQueue = Volley.newRequestQueue(this.fragment.context);
                }
                // The trimmed code goes to the request, which posts it together with the login
                // token and the device id.
                this.requestQueue.add(new InviteCodeRequest(this.fragment, Request.Method.POST, ApiEndpoints.enterUserInviteCodeUrl, new InviteCodeResponseListener(this.fragment, progressDialog), new InviteCodeErrorListener(this.fragment, progressDialog), inviteCode));
                return;
            }
        }
        // Reached only when the network check fails, because both validation branches and the send
        // path return early.
        AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.no_connection));
    }
}
