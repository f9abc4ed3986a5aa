package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

final class MyGroupRetryClickListener implements View.OnClickListener {

	MyGroupRetryClickListener(MyGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	final MyGroupAvatarFragment fragment;

	/**
	 * When not logged in, inside HomeActivity this opens login and finishes the host; any other
	 * host is sent to HomeActivity with EXIT set. Otherwise it reloads page 1 with the spinner
	 * shown.
	 */
	public final void onClick(View view) {
		if (fragment.notLoggedIn == true) {
			Activity activity = (Activity) fragment.context;
			if (activity instanceof HomeActivity) {
				Intent intent = new Intent(fragment.context, LoginActivity.class);
				fragment.startActivity(intent);
				((Activity) fragment.context).finish();
			} else {
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				fragment.startActivity(intent);
			}
		} else {
			fragment.errorText.setVisibility(View.GONE);
			fragment.loadingBar.setVisibility(View.VISIBLE);

			fragment.pageId = 1;
			fragment.loadAvatars();
		}
	}
}
