/*
 * On a touch down, toggles the visibility of the given image view and asks the root layout to add
 * a sticker at the touch point. Any other action only marks the avatar image inactive.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

final class ImageViewTouchListener implements OnTouchListener {

    final CreateStaticAvatarActivity activity;
    private final ImageView imageView;

    ImageViewTouchListener(
            final CreateStaticAvatarActivity activity,
            final ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View arg0, final MotionEvent arg1) {
        switch (arg1.getAction()) {
        case MotionEvent.ACTION_DOWN:

            if (imageView.getVisibility() == View.GONE) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The avatar image is active only for the down event, and any later event of the
            // gesture, such as a move or up, sets it back to false.
            activity.avatarImage.setActive(true);
            // The touch position is measured within the touched view and truncated to whole
            // pixels, so 12.7 becomes 12.
            activity.rootLayout.addSticker(arg0,
                    imageView, activity.avatarImage,
                    (int) arg1.getX(), (int) arg1.getY());
            break;
        default:
            activity.avatarImage.setActive(false);
            break;
        }
        // Returning false leaves the event unconsumed, so the view still sees the rest of the
        // gesture.
        return false;
    }
}
