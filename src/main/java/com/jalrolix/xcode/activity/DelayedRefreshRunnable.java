package com.jalrolix.xcode.activity;

final class DelayedRefreshRunnable implements Runnable {
    
    final CreateStaticAvatarActivity activity;
    
    DelayedRefreshRunnable(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Clears the activity's pending exit, with the same effect as DelayedHideRunnable.
        activity.exitPending = false;
    }
}
