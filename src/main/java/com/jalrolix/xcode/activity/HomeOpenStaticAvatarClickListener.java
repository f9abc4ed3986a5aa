/*
 * Opens the static-avatar editor as a new screen over home with the shared slide animations.
 * overridePendingTransition must come right after startActivity to apply.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

final class HomeOpenStaticAvatarClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOpenStaticAvatarClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity, CreateStaticAvatarActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

    }
}
