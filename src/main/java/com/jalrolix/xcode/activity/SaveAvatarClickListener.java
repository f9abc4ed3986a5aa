package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.R;

final class SaveAvatarClickListener implements OnClickListener {

	final CreateDynamicAvatarActivity activity;

	SaveAvatarClickListener(final CreateDynamicAvatarActivity cda) {
		this.activity = cda;
	}

	@Override
	public final void onClick(final View v) {
		int count = activity.countSelected();
		// The preview needs at least one frame. With zero, the no-frame error is shown instead.
		if (count > 0) {
			int delay = activity.computeDelay();
			// The per-frame delay is read at click time and passed along with the frame count.
			CreateDynamicAvatarActivity.previewEmoticon(activity, count, delay);
		} else {
			String msg = activity.getResources().getString(
					R.string.ca_error_no_frame);
			CreateDynamicAvatarActivity.showMessageDialog(activity, msg);
		}
	}
}
