/*
 * When the install request fails, this closes the progress dialog that installAvatars opened and
 * shows a short generic error toast. The fragment's list and flags are left untouched.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class InstallErrorListener implements Response.ErrorListener {
    private final ProgressDialog progressDialog;
    private final GroupAvatarFragment fragment;

    InstallErrorListener(GroupAvatarFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
