/*
 * Submit button of the avatar screen. With no network it shows the no-connection toast; otherwise
 * it calls confirmInstallAvatar, so that step never starts offline.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class FinishCreateAvatarSubmitClickListener implements View.OnClickListener {
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarSubmitClickListener(FinishCreateAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_connection));
        } else {
            FinishCreateAvatarActivity.confirmInstallAvatar(activity);
        }
    }
}
