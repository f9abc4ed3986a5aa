package com.jalrolix.xcode.activity;

final class DelayedRefreshRunnable implements Runnable {
    
    final CreateStaticAvatarActivity activity;
    
    DelayedRefreshRunnable(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Clears the activity's loading state, with the same effect as DelayedHideRunnable.
        CreateStaticAvatarActivity.setLoadingState(activity, false);
    }
}
