package com.jalrolix.xcode.activity;

/**
 * Hides the preview when run.
 */
final class ResetStateRunnable implements Runnable {
    final CreateDynamicAvatarActivity activity;

	ResetStateRunnable(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CreateDynamicAvatarActivity.setPreviewVisible(activity, false);
	}
}
