package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalrolix.xcode.R;

import org.json.JSONObject;

final class MyGroupInstallResponseListener implements Response.Listener {

	MyGroupInstallResponseListener(MyGroupAvatarFragment fragment,
			ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;

	}

	final MyGroupAvatarFragment fragment;
	private final ProgressDialog progressDialog;

	/**
	 * "0" shows the server's message, "2" shows the not-chosen message, and "401" opens the login
	 * dialog; any other code shows nothing. An empty body or a parse error shows mes_error.
	 */
	public final void onResponse(Object response) {
		String str = (String) response;
		try {
			if (str.compareTo("") != 0) {
				JSONObject json = new JSONObject(str);
				String string_errorCode = json.getString("errorCode");
				if (string_errorCode.equals("0")) {
					Toast.makeText(fragment.context,
							json.getString("message"), Toast.LENGTH_LONG).show();
				} else {
					if (string_errorCode.equals("2")) {
						Toast.makeText(
								fragment.context,
								fragment.context.getResources().getString(
										R.string.group_avatar_notchoose), Toast.LENGTH_SHORT)
								.show();

					} else {
						if (string_errorCode.equals("401")) {
							fragment.showMessageDialog(fragment.context.getResources()
									.getString(
											R.string.un_authenticated_has_retry));
						}
					}
				}
			} else {
				Toast.makeText(
						fragment.context,
						fragment.context.getResources().getString(
								R.string.mes_error), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {

			Toast.makeText(
					fragment.context,

					fragment.context.getResources().getString(R.string.mes_error),
					Toast.LENGTH_SHORT).show();

		} finally {

			// The progress dialog is dismissed on every path, including 401.
			progressDialog.dismiss();

		}

	}

}
