/*
 * Handles the unauthenticated dialog's button: closes the dialog, then returns to HomeActivity
 * with the EXIT extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class DialogHomeClickListener implements View.OnClickListener
{
	final FollowingAvatarFragment fragment;
	private final MessageDialog dialog;

	DialogHomeClickListener(FollowingAvatarFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();							

		Intent i = new Intent(fragment.context, HomeActivity.class);

		// CLEAR_TOP brings an existing HomeActivity forward and finishes the activities above it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("EXIT", true);

		fragment.startActivity(i);
	}
}
