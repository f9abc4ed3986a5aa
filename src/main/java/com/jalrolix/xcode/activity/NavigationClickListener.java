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
        // When opened from home, this returns there with CLEAR_TOP, which finishes the activities
        // above home, and passes EXIT.
        if (activity.fromHome) {
            final Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            activity.startActivity(intent);
        } else {
            // Otherwise the main view is shown again and the topics reload, either locally or for
            // the current topicId.
            activity.loadFailed = false;
            CreateStaticAvatarActivity.setListVisible(activity, false);
            activity.detailView.setVisibility(View.GONE);
            activity.mainView.setVisibility(View.VISIBLE);
            if (activity.useLocal) {
                activity.refreshTopics();
            } else {
                CreateStaticAvatarActivity.loadTopic(activity, activity.topicId);
            }
        }
    }
}
