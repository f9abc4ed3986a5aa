package unnamed;

import android.view.View;

import com.jalrolix.xcode.R;

final class MostWantedInstallClickListener implements View.OnClickListener {
	MostWantedInstallClickListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Asks for confirmation first. Only the confirm button goes on to the install; cancel just
	 * closes the dialog.
	 */
	public final void onClick(View view) {
		ConfirmDialog dialog = new ConfirmDialog(fragment.context, "");
		dialog.setMessage(fragment.context.getResources().getString(R.string.group_install_avatars_popup));
		dialog.setButtonListeners(new ConfirmInstallClickListener(fragment, dialog), new MostWantedDismissClickListener(fragment, dialog));
		dialog.show();
	}

	private final MostWantedGroupAvatarFragment fragment;
}
