/*
 * Shows a centered notice toast when the public checkbox becomes checked. Unchecking shows
 * nothing, and the listener changes no state itself.
 */
package com.jalrolix.xcode.activity;

import android.widget.CompoundButton;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class PublicCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CreateStaticAvatarActivity activity;

	PublicCheckChangeListener(CreateStaticAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			AppUtils.showCenteredToast(this.activity, this.activity.getResources().getString(R.string.ca_cb_public_alert));
        }
	}
}
