/*
 * Shows a centred toast with the public-option alert each time the checkbox becomes checked;
 * unchecking shows nothing and no state is stored.
 */
package com.jalrolix.xcode.activity;

import android.widget.CompoundButton;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class PublicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CreateDynamicAvatarActivity activity;

    PublicCheckListener(CreateDynamicAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.showCenteredToast(this.activity, this.activity.getResources().getString(R.string.ca_cb_public_alert));
        }
    }
}
