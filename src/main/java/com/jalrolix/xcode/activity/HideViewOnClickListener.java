/*
 * Sets a fixed view to GONE on any click, so it also stops taking layout space. The clicked view
 * itself is ignored.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class HideViewOnClickListener implements View.OnClickListener {
	private final View view;
	final CreateDynamicAvatarActivity activity;

	HideViewOnClickListener(CreateDynamicAvatarActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setVisibility(View.GONE);
	}
}
