/*
 * Resizes and repositions the activity's surfaceView when run, copying the stored width, height
 * and top margin into its current layout parameters; the cast requires the view to sit in a
 * RelativeLayout.
 */
package com.jalrolix.xcode.activity;

final class AdBannerLayoutAltRunnable implements Runnable {

	final ShowingAdsActivity activity;
	private final int width;
	private final int height;
	private final int topMargin;

	AdBannerLayoutAltRunnable(ShowingAdsActivity activity1, int i, int j, int k) {
		super();
		activity = activity1;
		width = i;
		height = j;
		topMargin = k;
	}

	public final void run() {
		android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) activity.surfaceView.getLayoutParams();
		layoutparams.width = width;
		layoutparams.height = height;
		// Left, right and bottom margins are reset to zero, so only the top offset remains.
		layoutparams.setMargins(0, topMargin, 0, 0);
		activity.surfaceView.setLayoutParams(layoutparams);
		activity.surfaceView.requestLayout();
	}

}
