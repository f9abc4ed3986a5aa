/*
 * Its only state is the activity reference. run delegates to the static resetExitRequested with
 * false, so the same instance can be posted any number of times.
 */
package com.jalrolix.xcode.activity;

/**
 * Clears the pending exit request when run.
 */
final class ClearStateRunnable implements Runnable {
	final CreateDynamicAvatarActivity activity;

	ClearStateRunnable(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CreateDynamicAvatarActivity.resetExitRequested(this.activity, false);
	}
}
