package com.jalrolix.xcode.activity;

final class DelayedHideRunnable implements Runnable {
    
    final CreateStaticAvatarActivity activity;
    
    DelayedHideRunnable(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Clears the activity's pending exit, with the same effect as DelayedRefreshRunnable.
        activity.exitPending = false;
    }
}
