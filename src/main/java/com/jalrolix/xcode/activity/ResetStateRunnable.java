/*
 * Behaves like ClearStateRunnable. run calls the static resetExitRequested with false for the
 * captured activity and holds nothing else.
 */
package com.jalrolix.xcode.activity;

/**
 * Clears the pending exit request when run.
 */
final class ResetStateRunnable implements Runnable {
    final CreateDynamicAvatarActivity activity;

	ResetStateRunnable(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CreateDynamicAvatarActivity.resetExitRequested(activity, false);
	}
}
