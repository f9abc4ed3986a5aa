/*
 * Resizes the render surface view to a given width and height and pushes it down by a top margin,
 * then asks for a new layout. It changes a view, so it is meant to run on the UI thread.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

final class BannerLayoutRunnable implements Runnable {

	final ShowingAdsGameActivity activity;
	private final int width;
	private final int height;
	private final int topMargin;

	BannerLayoutRunnable(ShowingAdsGameActivity a, int width, int height,
			int topMargin) {
		this.activity = a;
		this.width = width;
		this.height = height;
		this.topMargin = topMargin;
	}

	@Override
	public final void run() {
		// The cast requires the view's parent to be a RelativeLayout, or a ClassCastException is
		// thrown.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.renderSurfaceView
				.getLayoutParams();
		lp.width = width;
		lp.height = height;
		lp.setMargins(0, topMargin, 0, 0);
		activity.renderSurfaceView.setLayoutParams(lp);
		activity.renderSurfaceView.requestLayout();
	}
}
