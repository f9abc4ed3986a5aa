/*
 * Resizes the render surface view to a given width and height and offsets it by a top margin. It
 * changes a view, so it is meant for the UI thread.
 */
package com.jalrolix.xcode.activity;

import android.widget.RelativeLayout;

final class BannerLayoutRunnableAlt implements Runnable {

	final ShowingAdsGameActivity activity;
	private final int width;
	private final int height;
	private final int topMargin;

	BannerLayoutRunnableAlt(ShowingAdsGameActivity a, int width, int height,
			int topMargin) {
		this.activity = a;
		this.width = width;
		this.height = height;
		this.topMargin = topMargin;
	}

	@Override
	public final void run() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.renderSurfaceView
				.getLayoutParams();
		lp.width = width;
		lp.height = height;
		// Left, right and bottom margins are reset to 0, so only the top offset is kept.
		lp.setMargins(0, topMargin, 0, 0);
		activity.renderSurfaceView.setLayoutParams(lp);
		activity.renderSurfaceView.requestLayout();
	}
}
