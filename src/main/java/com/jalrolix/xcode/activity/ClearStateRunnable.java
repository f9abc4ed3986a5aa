package com.jalrolix.xcode.activity;

/**
 * Hides the preview when run.
 */
final class ClearStateRunnable implements Runnable {
	final CreateDynamicAvatarActivity activity;

	ClearStateRunnable(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CreateDynamicAvatarActivity.setPreviewVisible(this.activity, false);
	}
}
