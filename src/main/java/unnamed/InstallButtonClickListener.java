/*
 * Shows a confirmation dialog when the install button is clicked, then hands the user's choice to
 * separate confirm and dismiss listeners. The fragment supplies the context used to build the
 * dialog and to read its message text.
 */
package unnamed;

import android.view.View;

import com.jalrolix.xcode.R;

final class InstallButtonClickListener implements View.OnClickListener {

	InstallButtonClickListener(MyGroupAvatarFragment fragment) {
		this.fragment = fragment;

	}

	final MyGroupAvatarFragment fragment;

	/**
	 * Confirmation goes to MyGroupInstallConfirmClickListener and cancel to MyGroupDismissClickListener. The button is
	 * hidden when createType is 1.
	 */
	public final void onClick(View view) {

		ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, "");
		String gadi_avatar = fragment.context.getResources().getString(R.string.group_install_avatars_popup);
		confirmDialog.setMessageText(gadi_avatar);
		// Both listeners receive the fragment and this same dialog instance.
		confirmDialog.setButtonListeners(new MyGroupInstallConfirmClickListener(fragment, confirmDialog),
				new MyGroupDismissClickListener(fragment, confirmDialog));
		confirmDialog.show();

	}
}
