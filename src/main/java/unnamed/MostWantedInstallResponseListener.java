package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class MostWantedInstallResponseListener implements  Response.Listener {
	MostWantedInstallResponseListener(MostWantedGroupAvatarFragment fragment, ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
	}

	/**
	 * Codes "0" and "2" show the server's message as a long toast, and "401" opens the session
	 * dialog. Any other code shows nothing. An empty body or a parse failure shows a short error
	 * toast.
	 */
	public final void onResponse(Object s) {
		String response = (String) s;
		try {
			if (response.compareTo("") != 0) {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("0")) {
					s = Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_LONG);
					((Toast) s).show();
				} else if (errorCode.equals("2")) {
					s = Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_LONG);
					((Toast) s).show();
				} else if (errorCode.equals("401")) {
					fragment.showErrorDialog(fragment.context.getResources().getString(R.string.un_authenticated_has_retry));
				}
			} else {
				s = Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT);
				((Toast) s).show();
			}
		} catch (Exception e) {
			Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.mes_error), Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on every path, so the progress dialog opened by installAvatars always closes.
			progressDialog.dismiss();
		}
	}

	private final ProgressDialog progressDialog;
	private final MostWantedGroupAvatarFragment fragment;
}
