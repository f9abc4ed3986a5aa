package com.jalrolix.xcode.activity;

/**
 * Show an emoticon
 * 
 */
final class ShowEmoticonRunnable implements Runnable {
	final GameEmoticonModifierListener outer;
	private final int index;

	ShowEmoticonRunnable(GameEmoticonModifierListener b, int i) {
		outer = b;
		index = i;
	}

	@Override
	public void run() {
		// Posted through runOnUiThread, so requestFramePosition runs on the UI thread for this bundle
		// index.
		DemoGameEmoticonActivity.requestFramePosition(outer.activity, index, false);
	}
}
