package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class MyGroupInstallErrorListener implements Response.ErrorListener {

	MyGroupInstallErrorListener(MyGroupAvatarFragment fragment,
			ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;

	}

	final MyGroupAvatarFragment fragment;
	private final ProgressDialog progressDialog;

	/**
	 * Dismisses the progress dialog first, then shows a generic error. There is no retry.
	 */
	public final void onErrorResponse(VolleyError error) {

		progressDialog.dismiss();

		Toast.makeText(
				fragment.context,
				fragment.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT)
				.show();
	}
}
