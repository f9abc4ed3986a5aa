package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class NavigationClickListener implements OnClickListener {
    
    final CreateStaticAvatarActivity activity;
    
    NavigationClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // When unauthenticated, this returns home with CLEAR_TOP, which finishes the activities
        // above home, and passes EXIT.
        if (activity.unauthenticated) {
            final Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            activity.startActivity(intent);
        } else {
            // Otherwise the progress bar is shown again and the categories reload if they failed,
            // else the themes of the current category.
            activity.loadFailed = false;
            activity.noConnection = false;
            activity.errorText.setVisibility(View.GONE);
            activity.loadingBar.setVisibility(View.VISIBLE);
            if (activity.errorShown) {
                activity.loadCategories();
            } else {
                activity.loadThemes(activity.themeCategoryId);
            }
        }
    }
}
