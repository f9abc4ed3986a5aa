/*
 * On click, starts ContentPolicyActivity from the register screen and replaces the default
 * transition with the anim_in and anim_out animations.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

final class OpenContentPolicyListener implements View.OnClickListener {

	final RegisterActivity activity;

	OpenContentPolicyListener(RegisterActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, ContentPolicyActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

}
