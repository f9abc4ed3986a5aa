package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Opens registration from the login screen and marks it as coming from login.
 */
final class OpenRegisterListener implements View.OnClickListener {

	final LoginActivity activity;

	OpenRegisterListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, RegisterActivity.class);
		// Set before startActivity so the flag is already in place when RegisterActivity runs.
		RegisterActivity.fromLogin = true;
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

}
