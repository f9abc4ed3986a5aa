/*
 * Handles touches on a text item placed over a frame of the dynamic avatar. On each touch-down it
 * flips the visibility of the paired icon view, marks the TouchImageView as touched and starts a
 * drag through MyFrameLayout.moveFrame. Every other action only clears the touched flag. The path,
 * frame index, frame size and caption are fixed at construction and are passed to the text editor
 * when it opens.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalrolix.xcode.utils.MyFrameLayout;
import com.jalrolix.xcode.utils.TouchImageView;

/**
 * Toggles the text's delete icon on touch-down and lets the layout drag the text from the touch
 * point.
 */
final class PreviewTouchListener implements View.OnTouchListener {
	private final MyFrameLayout frameLayout;
	private final TouchImageView touchImage;
	private final String caption, path;
	private final int frameIndex;
    private final int frameWidth;
    private final int frameHeight;
	private final ImageView imageView;

	final CreateDynamicAvatarActivity activity;

	PreviewTouchListener(CreateDynamicAvatarActivity activity, ImageView imageView,
						 String path, int frameIndex, int frameWidth, int frameHeight, String caption,
						 TouchImageView touchImage, MyFrameLayout frameLayout) {
		this.activity = activity;
		this.imageView = imageView;
		this.path = path;
		this.frameIndex = frameIndex;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
		this.caption = caption;
		this.touchImage = touchImage;
		this.frameLayout = frameLayout;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (this.imageView.getVisibility() == View.GONE) {
				this.imageView.setVisibility(View.VISIBLE);
				// The text editor opens with this text's settings only when the icon becomes
				// visible, not when it is hidden.
				CreateDynamicAvatarActivity.showTextEditor(this.activity, this.path, this.frameIndex, this.frameWidth, this.frameHeight, this.caption);
			}
			else {
				this.imageView.setVisibility(View.GONE);
			}
			this.touchImage.setTouching(true);
			// The touch point is cast from float to int pixels, so 120.7 becomes 120.
			this.frameLayout.moveFrame(v, this.imageView, this.touchImage, (int) motionEvent.getX(), (int) motionEvent.getY());
            break;
        default:
        	// Move, up and cancel all land here, so setTouching(true) lasts only from touch-down
        	// until the next event arrives.
        	this.touchImage.setTouching(false);
        	break;
		}
		// Returning false leaves the event unconsumed, so the view's own onTouchEvent still
		// handles it.
		return false;
	}
}
