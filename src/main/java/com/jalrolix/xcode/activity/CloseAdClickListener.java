/*
 * On click, finishes the ads activity and then calls its startChatHead.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class CloseAdClickListener implements View.OnClickListener {

	final ShowingAdsActivity activity;

	CloseAdClickListener(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onClick(View view) {
		activity.finish();
		activity.startChatHead();
	}
	
}
