package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class StaticAvatarPickImageTouchListener implements OnTouchListener {

    final CreateStaticAvatarActivity activity;

    StaticAvatarPickImageTouchListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // The image chooser is skipped while a text drag has marked the avatar image. The event is
        // never consumed.
        if (!activity.avatarImage.isActive()) {
            activity.showPickImageDialog();
        }
        return false;
    }
}
