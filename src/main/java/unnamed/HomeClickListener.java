/*
 * Dialog button handler that dismisses the MessageDialog and opens HomeActivity, passing an EXIT
 * extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;

final class HomeClickListener implements View.OnClickListener {
	final BrandAvatarFragment fragment;
	private final MessageDialog dialog;

	HomeClickListener(BrandAvatarFragment fedFrag, MessageDialog messageDialog) {
		fragment = fedFrag;
		dialog = messageDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.context, HomeActivity.class);
		// CLEAR_TOP reuses an existing HomeActivity in the task and finishes every activity
		// stacked above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		fragment.startActivity(intent);
	}
}
