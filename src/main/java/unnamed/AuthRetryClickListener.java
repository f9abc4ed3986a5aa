/*
 * Handles taps on the avatar list's error text: after a 401 reply it leaves for login or home,
 * otherwise it clears the error state and reloads page one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

final class AuthRetryClickListener implements View.OnClickListener
{
	final FollowingAvatarFragment fragment;

	AuthRetryClickListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.unauthenticated) {
			Activity activity = (Activity) fragment.context;
			
			// From HomeActivity the login screen opens and the host is finished; from any other
			// host HomeActivity is started with CLEAR_TOP and the EXIT extra.
			if (activity instanceof HomeActivity) {
				Intent i = new Intent(fragment.context, LoginActivity.class);

				fragment.startActivity(i);
				((Activity) fragment.context).finish();
			} else {
				Intent i = new Intent(activity, HomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EXIT", true);

				fragment.startActivity(i);
			}
		} else {
			// With noAvatar set, the tap does nothing.
			if (!fragment.noAvatar) {
				fragment.hasError = fragment.noConnection = false;
				fragment.errorText.setVisibility(View.GONE);									
				fragment.loadingBar.setVisibility(View.VISIBLE);
				fragment.pageId = 1;
				fragment.fetchAvatars();
			}
		}
	}
}
