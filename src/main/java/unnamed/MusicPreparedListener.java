/*
 * Runs once async preparation finishes. It records the duration, sets playState to 2 so later
 * clicks toggle, and starts playback. It then draws the progress bar and mm:ss label and begins
 * the one-second ProgressUpdater chain.
 */
package unnamed;

import android.media.MediaPlayer;

import com.jalrolix.xcode.R;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	final AvatarMusicFragment fragment;

	MusicPreparedListener(AvatarMusicFragment afrag) {
		fragment = afrag;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		fragment.duration = fragment.mediaPlayer.getDuration();
		fragment.playState = 2;
		fragment.sec0 = 0;
		// The player has not started yet when preparation completes, so the start branch is the
		// usual path.
		if (!fragment.mediaPlayer.isPlaying()) {
			fragment.mediaPlayer.start();
			fragment.playButton.setImageResource(R.drawable.ico_pause_red);
		} else {
			fragment.mediaPlayer.pause();
			fragment.playButton.setImageResource(R.drawable.ico_play_red);
		}
		fragment.fraction = ((float) fragment.mediaPlayer.getCurrentPosition() / fragment.duration);
		fragment.progressBar.setProgress((int) (100 * fragment.fraction));
		fragment.sec0 = ((int) (fragment.fraction * fragment.duration / 1000.0F));
		fragment.minTotal = fragment.sec0 / 60;
		fragment.secTotal = (fragment.sec0 - 60 * fragment.minTotal);
		fragment.timeView.setText(new StringBuilder()
				.append(fragment.minTotal < 10 ? "0" + fragment.minTotal : "" + fragment.minTotal)
				.append(":")
				.append(fragment.secTotal < 10 ? "0" + fragment.secTotal: "" + fragment.secTotal).toString());
		// Updates are scheduled only while audio plays, and each ProgressUpdater reposts itself.
		if (fragment.mediaPlayer.isPlaying()) {
			final ProgressUpdater mUpdateAction = new ProgressUpdater(fragment);
			fragment.handler.postDelayed(mUpdateAction, 1000L);
		}
	}
}
