/*
 * On a failed Volley request, closes the progress dialog it was given and shows a centered generic
 * error toast. The VolleyError details are not used.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class DismissOnErrorListener implements Response.ErrorListener {
    private final ProgressDialog dialog;
    final CreateDynamicAvatarActivity activity;

	DismissOnErrorListener(CreateDynamicAvatarActivity activity, ProgressDialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Dismissing first ensures the progress dialog does not outlive the failed request while
		// the toast is shown.
		dialog.dismiss();
		AppUtils.showCenteredToast(this.activity, this.activity.getResources().getString(R.string.error));
	}
}
