/*
 * Opens the dynamic-avatar editor as a new screen on top of home with custom enter and exit
 * animations. The transition call must follow startActivity to take effect.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

final class HomeOpenDynamicAvatarClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOpenDynamicAvatarClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity, CreateDynamicAvatarActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

    }
}
