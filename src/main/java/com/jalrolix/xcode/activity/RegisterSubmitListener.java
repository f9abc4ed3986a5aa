/*
 * Validates the register form on click and only then calls RegisterActivity.register. The checks
 * run in order: policy checkbox ticked, network available, phone not blank, password not blank.
 * The first failure shows a toast and stops the chain. The entered values are stored in
 * RegisterActivity's static phoneNumber and password fields before they are checked.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		if (activity.policyCheckBox.isChecked()) {
			if (!activity.isNetworkAvailable()) {
				AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection));
			} else {
				RegisterActivity.phoneNumber = activity.phoneInput.getText().toString();
				// Blank means empty after trim, so "   " is rejected; the phone number is also
				// trimmed before it is sent.
				if (RegisterActivity.phoneNumber == null || RegisterActivity.phoneNumber.trim().equalsIgnoreCase("")) {
					Toast.makeText(activity.context, activity.context.getResources().getString(R.string.not_enter_phone_number), Toast.LENGTH_SHORT).show();
				} else {
					RegisterActivity.password = activity.passwordInput.getText().toString();
					// The password is only trimmed for this check and is sent as typed, so leading
					// or trailing spaces reach the server.
					if (RegisterActivity.password == null || RegisterActivity.password.trim().equalsIgnoreCase(""))
						Toast.makeText(activity.context, activity.context.getResources().getString(R.string.not_enter_password), Toast.LENGTH_SHORT).show();
					else
						RegisterActivity.register(activity, RegisterActivity.phoneNumber.trim(), RegisterActivity.password);
				}
			}
		} else {
			AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.content_policy_error));
		}
	}

}
