/*
 * Interprets the server's reply to an invite-code submission as JSON holding an errorCode and a
 * message. It closes the progress dialog first, then shows the server's message, a retry dialog,
 * or a generic error.
 */
package unnamed;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

final class InviteCodeResponseListener implements Response.Listener {
    private final ProgressDialog progressDialog;
    final SpreadFragment fragment;

    InviteCodeResponseListener(SpreadFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        String resp = (String) response;
        this.progressDialog.dismiss();
        try {
            // An empty body, a JSON parse failure or a missing field all end in the generic error
            // toast.
            if (resp.compareTo("") != 0) {
                JSONObject jsonObject = new JSONObject(resp);
                String errorCode = jsonObject.getString("errorCode");
                // Code "0" clears the input and shows the server's message, "401" opens the retry
                // dialog, and any other code only shows the message.
                if (errorCode.equals("0")) {
                    this.fragment.invitedCodeInput.setText("");
                    AppUtils.showCenteredToast(this.fragment.context, jsonObject.getString("message"));
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(this.fragment.context);
                } else {
                    AppUtils.showCenteredToast(this.fragment.context, jsonObject.getString("message"));
                }
            } else {
                AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(this.fragment.context, this.fragment.getResources().getString(R.string.error));
        }
    }
}
