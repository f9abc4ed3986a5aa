package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Like or unlike the avatar when the like button is clicked
 * 
 */
final class RetryClickListener implements View.OnClickListener {
    final DetailAvatarActivity activity;

    RetryClickListener(DetailAvatarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // The network is checked first so no like request starts while offline; the user gets a toast
        // instead.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showCenteredToast(activity, activity.getResources()
                    .getString(R.string.no_connection));
        } else {
            DetailAvatarActivity.sendLikeRequest(activity);
        }
    }
}
