package com.jalrolix.xcode.activity;

import java.util.ArrayList;

final class ShowingAdsInitRunnable implements Runnable {

	final ShowingAdsActivity activity;

	ShowingAdsInitRunnable(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	public final void run() {
		// A fresh list is made before loading, so initViews always starts from an empty list.
		activity.adItems = new ArrayList();
		activity.initViews();
	}

}
