/*
 * Click handler for a dialog button: it closes the dialog, then opens HomeActivity through the
 * fragment with an EXIT extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class DismissHomeClickListener implements View.OnClickListener {
	DismissHomeClickListener(MostWantedGroupAvatarFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.context, HomeActivity.class);
		// CLEAR_TOP finishes any activities above an existing HomeActivity in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		fragment.startActivity(intent);
	}

	private final MessageDialog dialog;
	private final MostWantedGroupAvatarFragment fragment;
}
