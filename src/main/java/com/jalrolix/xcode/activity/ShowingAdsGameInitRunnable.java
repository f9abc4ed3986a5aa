package com.jalrolix.xcode.activity;

import java.util.ArrayList;

final class ShowingAdsGameInitRunnable implements Runnable {

	final ShowingAdsGameActivity activity;
	
	ShowingAdsGameInitRunnable(ShowingAdsGameActivity activity1) {
		super();
		activity = activity1;
	}

	public final void run() {
		// A fresh list is made before loading, so initViews starts from an empty list.
		activity.adItems = new ArrayList();
		ShowingAdsGameActivity.initViews(activity);
	}

}
