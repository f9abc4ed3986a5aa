package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

/**
 * Once finished, jumps back to HomeActivity with EXIT set. Otherwise it stops recording and
 * playback, swaps the save button for share, and replays the demo if there is one, else the
 * recorded frames.
 */
final class CreateDynamicAvatarClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;

    CreateDynamicAvatarClickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.finished) {
            Intent inIntent = new Intent(activity, HomeActivity.class);
            inIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            inIntent.putExtra("EXIT", true);
            activity.startActivity(inIntent);
        } else {
            activity.recording = false;
            CreateDynamicAvatarActivity.setRecording(activity, false);
            CreateDynamicAvatarActivity.setPlaying(activity, false);
            activity.saveButton.setVisibility(View.GONE);
            activity.shareButton.setVisibility(View.VISIBLE);
            if (activity.hasDemo) {
                activity.playDemo();
            } else {
                CreateDynamicAvatarActivity.playFrames(activity, activity.frames);
            }
        }
    }
}
