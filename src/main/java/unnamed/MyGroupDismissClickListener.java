package unnamed;

import android.view.View;

final class MyGroupDismissClickListener implements View.OnClickListener {
	MyGroupDismissClickListener(MyGroupAvatarFragment fragment,
			ConfirmDialog confirmDialog) {
		this.fragment = fragment;
		this.confirmDialog = confirmDialog;
	}

	final MyGroupAvatarFragment fragment;
	private final ConfirmDialog confirmDialog;

	/**
	 * Cancel button of the install confirmation; closes without sending anything.
	 */
	public final void onClick(View view) {
		confirmDialog.dismiss();
	}
}
