/*
 * Runnable posted on the fragment's handler. It redraws the progress bar and mm:ss label from the
 * player's current position. While the player is still playing, it posts a new copy of itself one
 * second later, so the chain stops after a pause or on completion.
 */
package unnamed;

final class ProgressUpdater implements Runnable {
	final AvatarMusicFragment fragment;

	ProgressUpdater(AvatarMusicFragment afrag) {
		fragment = afrag;
	}

	@Override
	public final void run() {
		fragment.fraction = ((float) fragment.mediaPlayer.getCurrentPosition() / fragment.duration);
		fragment.progressBar.setProgress((int) (100 * fragment.fraction));
		fragment.sec0 = ((int) (fragment.fraction * fragment.duration / 1000.0F));
		// sec0 is split into whole minutes and leftover seconds: 135 gives minTotal 2 and secTotal
		// 15, shown as 02:15.
		fragment.minTotal = fragment.sec0 / 60;
		fragment.secTotal = (fragment.sec0 - 60 * fragment.minTotal);
		fragment.timeView.setText(new StringBuilder()
				.append(fragment.minTotal < 10 ? "0" + fragment.minTotal : "" + fragment.minTotal)
				.append(":"
						+ (fragment.secTotal < 10 ? "0" + fragment.secTotal : "" + fragment.secTotal)).toString());

		if (fragment.mediaPlayer.isPlaying()) {
			final ProgressUpdater mUpdateAction = new ProgressUpdater(fragment);
			fragment.handler.postDelayed(mUpdateAction, 1000L);
		}
	}
}
