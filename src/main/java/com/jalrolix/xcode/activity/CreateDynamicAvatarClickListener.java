package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

/**
 * When unauthorized, jumps back to HomeActivity with EXIT set. Otherwise it clears the failure
 * flags, swaps the error text for the progress bar, and reloads the topics if those failed, else
 * the themes of the current category.
 */
final class CreateDynamicAvatarClickListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;

    CreateDynamicAvatarClickListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.unauthorized) {
            Intent inIntent = new Intent(activity, HomeActivity.class);
            inIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            inIntent.putExtra("EXIT", true);
            activity.startActivity(inIntent);
        } else {
            activity.loadFailed = false;
            CreateDynamicAvatarActivity.resetNoConnection(activity, false);
            CreateDynamicAvatarActivity.resetNoData(activity, false);
            activity.txtErrorTheme.setVisibility(View.GONE);
            activity.pgLoadingTheme.setVisibility(View.VISIBLE);
            if (activity.showRetry) {
                activity.loadTopics();
            } else {
                CreateDynamicAvatarActivity.requestThemes(activity, activity.categoryId);
            }
        }
    }
}
