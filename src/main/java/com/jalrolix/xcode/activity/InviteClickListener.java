/*
 * Opens InviteAvatarActivity for the current avatar, using the shared in/out slide animation.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Open invite screen
 * 
 */
final class InviteClickListener implements View.OnClickListener {
    final DetailAvatarActivity activity;

    InviteClickListener(DetailAvatarActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View arg0) {
        Intent inviteIntent = new Intent(activity,
                InviteAvatarActivity.class);
        // The int id is sent as text, for example 42 becomes "42", so the receiver must read it as
        // a String extra.
        inviteIntent.putExtra("IdAvatar",
                String.valueOf(activity.avatar.getAvatarId()));
        activity.startActivity(inviteIntent);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }
}
