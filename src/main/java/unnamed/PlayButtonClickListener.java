/*
 * Handles taps on AvatarMusicFragment's play button, acting on the fragment's playState. Until one
 * tap is accepted, it shows a no-connection toast and does nothing when the network is
 * unavailable. In state 0 it sets the stream type and URL and calls prepareAsync, moving to state
 * 1. In state 2 it pauses or resumes, and on resume it redraws the progress and restarts the
 * ProgressUpdater chain. Taps during state 1 fall through both branches and do nothing.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.io.IOException;

/**
 * The first click loads and prepares the stream. Once it is prepared, every later click toggles
 * between pause and resume.
 */
final class PlayButtonClickListener implements View.OnClickListener {
	final AvatarMusicFragment fragment;

	PlayButtonClickListener(AvatarMusicFragment afrag) {
		fragment = afrag;
	}

	/**
	 * Resetting returns the player to idle, so a later tap in state 0 can call setDataSource
	 * again.
	 */
	private void onStartFailed(Exception e) {
		e.printStackTrace();
		fragment.mediaPlayer.reset();
		fragment.playButton.setImageResource(R.drawable.ico_play_red);
	}

	@Override
	public final void onClick(View view) {
		if(!fragment.userClicked && !AppUtils.isNetworkAvailable(fragment.getActivity())) {
			AppUtils.showCenteredToast(fragment.getActivity(), fragment.getResources().getString(R.string.no_connection));
		} else {
			fragment.userClicked = true;

			if (fragment.playState == 0) {
				// The pause icon shows at once, giving feedback while the stream prepares.
				fragment.playButton.setImageResource(R.drawable.ico_pause_red);
				fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				try {
					fragment.mediaPlayer.setDataSource(fragment.avatarInfo.getRbtUrl());
				} catch (IllegalArgumentException e) {
					onStartFailed(e);
					return;
				} catch (IllegalStateException e) {
					onStartFailed(e);
					return;
				} catch (IOException e) {
					onStartFailed(e);
					return;
				}
				// prepareAsync returns at once, and MusicPreparedListener starts playback when the
				// player is ready. On an exception the player is reset and playState stays 0.
				try {
					fragment.mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					onStartFailed(e);
					return;
				}
				fragment.playState = 1;
			} else if (fragment.mediaPlayer != null && fragment.playState == 2) {
				if (fragment.mediaPlayer.isPlaying()) {
					fragment.mediaPlayer.pause();
					fragment.playButton.setImageResource(R.drawable.ico_play_red);
				} else {
					fragment.mediaPlayer.start();
					fragment.playButton.setImageResource(R.drawable.ico_pause_red);
					// This is the same arithmetic as ProgressUpdater: 30000 ms of 120000 ms gives
					// fraction 0.25, progress 25, sec0 30 and the label 00:30.
					fragment.fraction = ((float) fragment.mediaPlayer.getCurrentPosition() / fragment.duration);
					fragment.progressBar.setProgress((int) (100 * fragment.fraction));
					fragment.sec0 = ((int) (fragment.fraction * fragment.duration / 1000.0F));
					fragment.minTotal = fragment.sec0 / 60;
					fragment.secTotal = (fragment.sec0 - 60 * fragment.minTotal);
					fragment.timeView.setText(new StringBuilder()
							.append(fragment.minTotal < 10 ? "0" + fragment.minTotal : "" + fragment.minTotal)
							.append(":"
									+ (fragment.secTotal < 10 ? "0" + fragment.secTotal : "" + fragment.secTotal)).toString());
	
					// Pausing stops the chain, because ProgressUpdater reposts only while playing,
					// so resuming must post a new one.
					if (fragment.mediaPlayer.isPlaying()) {
						final ProgressUpdater mUpdateAction = new ProgressUpdater(fragment);
						fragment.handler.postDelayed(mUpdateAction, 1000L);
					}
				}
			}
		}
	}
}
