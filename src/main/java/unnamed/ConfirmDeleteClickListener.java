/*
 * Handles the confirm button of the delete dialog. It closes the dialog, shows a processing
 * spinner, and queues a delete request. The success and error listeners both receive that spinner
 * so they can close it when the call ends.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Request;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;

final class ConfirmDeleteClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    private final int position;
    final DesignAvatarFragment fragment;

    ConfirmDeleteClickListener(DesignAvatarFragment f, ConfirmDialog d, int i) {
        fragment = f;
        dialog = d;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        final ProgressDialog progressDialog = new ProgressDialog(fragment.context);
        progressDialog.setMessage(fragment.getResources().getString(R.string.str_processing));
        progressDialog.show();
        // position holds the avatar id passed in by ItemLongClickListener, not a list index, and
        // becomes the IdAvatar parameter.
        DeleteAvatarRequest request = new DeleteAvatarRequest(fragment, Request.Method.POST, ApiEndpoints.deleteAvatarUrl, new DeleteResponseListener(fragment, progressDialog), new DeleteErrorListener(fragment, progressDialog), position);
        fragment.requestQueue.add(request);
    }
}
