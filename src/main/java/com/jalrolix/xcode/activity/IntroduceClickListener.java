/*
 * Opens IntroduceActivity from the home screen with the boolean extra "type" set to false, using
 * the anim_in and anim_out transition.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.R;

final class IntroduceClickListener implements OnClickListener {
    final HomeActivity activity;
    
    IntroduceClickListener(HomeActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(activity, IntroduceActivity.class);
        intent.putExtra("type", false);
        activity.startActivity(intent);
        // Called right after startActivity, so the transition applies to this launch.
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
}
