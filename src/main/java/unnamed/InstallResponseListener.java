/*
 * Reads the install reply. errorCode 0 or 2 shows the server's message as a long toast, 401 opens
 * the login dialog, and an empty body or bad JSON shows a generic error toast. Any other code
 * shows nothing. The finally block closes the progress dialog on every path.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class InstallResponseListener implements Response.Listener<String> {
    private final ProgressDialog progressDialog;
    private final GroupAvatarFragment fragment;

    InstallResponseListener(GroupAvatarFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(String response) {
        try {
            if (response.compareTo("") != 0) {
                JSONObject baseObj = new JSONObject(response);
                String errorCode = baseObj.getString("errorCode");
                // Codes 0 and 2 are handled identically, both showing the message field from the
                // reply.
                if (errorCode.equals("0")) { // oke
                    Toast.makeText(fragment.context, baseObj.getString("message"), Toast.LENGTH_LONG).show();
                } else if (errorCode.equals("2")) {
                    Toast.makeText(fragment.context, baseObj.getString("message"), Toast.LENGTH_LONG).show();
                } else if (errorCode.equals("401")) {
                    // The login dialog opens while the progress dialog is still up; finally then
                    // closes the progress dialog.
                    fragment.showAuthDialog(fragment.context.getResources().getString(R.string.un_authenticated_has_retry));
                }
            } else {
                Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT).show();
        } finally {
            progressDialog.dismiss();
        }
    }
}
