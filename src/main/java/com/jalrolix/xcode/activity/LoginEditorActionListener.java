/*
 * Submits the login form when the keyboard's Done action fires, reading the same static phone
 * number and password inputs and calling LoginActivity.login.
 */
package com.jalrolix.xcode.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {

	final LoginActivity activity;

	LoginEditorActionListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		boolean flag = false;
		if (i == EditorInfo.IME_ACTION_DONE) {
			LoginActivity.login(activity, LoginActivity.phoneNumberInput.getText().toString(), LoginActivity.passwordInput.getText().toString());
			flag = true;
		}
		// Returns true only for Done, marking it handled; other actions go on to default handling.
		return flag;
	}

}
