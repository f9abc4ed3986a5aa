package unnamed;

import android.view.View;

final class MostWantedDismissClickListener implements View.OnClickListener {
	MostWantedDismissClickListener(MostWantedGroupAvatarFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * Cancel path of the install confirmation. It only closes the dialog and sends no request.
	 */
	public final void onClick(View view) {
		dialog.dismiss();
	}

	private final ConfirmDialog dialog;
	private final MostWantedGroupAvatarFragment fragment;
}
