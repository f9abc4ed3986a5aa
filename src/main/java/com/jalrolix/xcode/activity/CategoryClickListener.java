/*
 * Opens DetailCategoryActivity for the suggested avatars' topic, taking the id and name from the
 * first suggested avatar.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

/**
 * Open suggested category
 * 
 */
final class CategoryClickListener implements View.OnClickListener {
    final DetailAvatarActivity activity;

    CategoryClickListener(DetailAvatarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // A null or empty list makes the click do nothing, so a tap before suggestions load is
        // ignored and index 0 always exists below.
        if (activity.suggestedAvatars != null
                && activity.suggestedAvatars.size() > 0) {
            Intent intent = new Intent(activity, DetailCategoryActivity.class);
            intent.putExtra("id", activity.suggestedAvatars.get(0).getTopicId());
            intent.putExtra("name", activity.suggestedAvatars.get(0)
                    .getTopicName());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
}
