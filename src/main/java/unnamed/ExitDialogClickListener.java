/*
 * Handles the confirm button of the unauthenticated dialog by dismissing it and starting
 * HomeActivity with the EXIT extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class ExitDialogClickListener implements View.OnClickListener {
	final AvatarListFragment fragment;
	private final MessageDialog dialog;

	ExitDialogClickListener(final AvatarListFragment fragment, final MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.activity, HomeActivity.class);
		// With CLEAR_TOP, an existing HomeActivity instance in the task is brought forward and the
		// activities above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		fragment.startActivity(intent);
	}
}
