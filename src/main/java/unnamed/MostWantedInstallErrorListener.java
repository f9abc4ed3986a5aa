package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class MostWantedInstallErrorListener implements Response.ErrorListener {
	MostWantedInstallErrorListener(MostWantedGroupAvatarFragment fragment, ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
	}

	/**
	 * On a network or server failure, closes the progress dialog first, then shows a short generic
	 * error toast. Nothing is retried.
	 */
	public final void onErrorResponse(VolleyError error) {
		progressDialog.dismiss();
		Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
	}

	private final ProgressDialog progressDialog;
	private final MostWantedGroupAvatarFragment fragment;
}
