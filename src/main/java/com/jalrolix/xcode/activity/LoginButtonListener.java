/*
 * On click, reads the text from LoginActivity's static phone number and password inputs and passes
 * both strings, with the held activity, to LoginActivity.login.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class LoginButtonListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginButtonListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		LoginActivity.login(activity, LoginActivity.phoneNumberInput.getText().toString(), LoginActivity.passwordInput.getText().toString());
	}

}
