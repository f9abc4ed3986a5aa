/*
 * On click, starts ForgotPasswordActivity from the login activity's context and replaces the
 * default transition with the anim_in and anim_out animations.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

final class OpenForgotPasswordListener implements View.OnClickListener {

	final LoginActivity activity;

	OpenForgotPasswordListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, ForgotPasswordActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

}
