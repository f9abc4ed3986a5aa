/*
 * Shows one audio clip's title, a play/pause button, a progress bar and an elapsed-time label,
 * backed by a MediaPlayer built in onCreateView. The player reports buffering and completion to
 * this fragment and preparation to MusicPreparedListener. PlayButtonClickListener drives loading
 * and toggling, and ProgressUpdater refreshes the bar and label each second through the shared
 * handler. These helpers read and write the package-visible fields directly. onPause and onStop
 * pause playback, and onDestroyView cancels pending updates, releases the player and resets
 * playState so a recreated view starts by loading again.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.DemoAvatarInfo;

public final class AvatarMusicFragment extends Fragment implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener {
	/**
	 * A new player is made in each onCreateView, and the field is null after onDestroyView.
	 */
	MediaPlayer						mediaPlayer = null;
	DemoAvatarInfo					avatarInfo;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * ProgressUpdater runs on that thread.
	 */
	final Handler					handler = new Handler();
	/**
	 * 0 until the first click sets the data source and starts async preparation, 1 while it
	 * prepares, 2 once prepared. Only 2 sends later clicks to the pause and resume toggle.
	 */
	int 							playState = 0;
	private boolean					firstResume = true;
	/**
	 * Set by the first accepted click, after which the click listener no longer checks the
	 * network.
	 */
	boolean 						userClicked = false;
	/**
	 * Elapsed position as a share of duration: for example, 75500 ms of 200000 ms gives 0.3775, so
	 * progress is 37 and the label reads 01:15.
	 */
	float 							fraction;
	int secTotal, minTotal, sec0;
	ImageView playButton;
	ProgressBar progressBar;
	private TextView titleView;
	TextView timeView;
	/**
	 * Length in milliseconds, set in onPrepared, and 0 until then.
	 */
	int duration;
	
	public AvatarMusicFragment(){	}

	public AvatarMusicFragment(DemoAvatarInfo ainfo) {
		avatarInfo = ainfo;
		Bundle args = new Bundle();
		args.putParcelable("info", ainfo);
		setArguments(args);
	}
	
	public final void pausePlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playButton.setImageResource(R.drawable.ico_play_red);
			}
		}
	}
	
	@Override
	public final void onBufferingUpdate(final MediaPlayer player, final int percent) {
		// percent runs from 0 to 100, the same scale as the primary progress, which is set to 100
		// * fraction.
		progressBar.setSecondaryProgress(percent);
	}

	@Override
	public final void onCompletion(final MediaPlayer player) {
		// Only the icon is reset and playState stays 2, so the next click calls start() again.
		playButton.setImageResource(R.drawable.ico_play_red);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		View tracksListView = inflater.inflate(R.layout.fragment_demo_music_avatar, container, false);
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this));
		titleView = tracksListView.findViewById(R.id.gallery_avatar_music_title);
		playButton = tracksListView.findViewById(R.id.gallery_avatar_music_button);
		timeView = tracksListView.findViewById(R.id.gallery_avatar_music_time);
		progressBar = tracksListView.findViewById(R.id.gallery_avatar_music_progress);
		// The one-argument constructor keeps avatarInfo in the arguments too, so a fragment that the
		// system makes anew through the no-argument constructor gets it back.
		avatarInfo = getArguments().getParcelable("info");
		titleView.setText(avatarInfo.getRbtName());
		timeView.setText("00:00");
		
		playButton.setOnClickListener(new PlayButtonClickListener(this));
		
		return tracksListView;
	}

	@Override
	public final void onPause() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playButton.setImageResource(R.drawable.ico_play_red);
			}
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		if (firstResume) {
			firstResume = false;
		}

		super.onResume();
	}

	@Override
	public final void onStop() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}

		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		// All queued ProgressUpdater runs must be removed before release, because each run calls
		// getCurrentPosition on mediaPlayer, which becomes null below.
		handler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playState = 0;
		super.onDestroyView();
	}
}
