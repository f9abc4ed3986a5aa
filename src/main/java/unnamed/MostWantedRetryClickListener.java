package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

final class MostWantedRetryClickListener implements View.OnClickListener {
	MostWantedRetryClickListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * When unauthenticated, the error text leads away from this screen. Otherwise it restarts from
	 * page 1 with the loading bar shown.
	 */
	public final void onClick(View view) {
		if (fragment.unauthenticated) {
			Activity activity = (Activity) fragment.context;
			// From HomeActivity it opens login and finishes the host. From any other activity it
			// returns to HomeActivity with the EXIT extra.
			if ((activity instanceof HomeActivity)) {
				Intent i = new Intent(fragment.context, LoginActivity.class);
				fragment.startActivity(i);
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

			fragment.fetchAvatars();
		}
	}

	private final MostWantedGroupAvatarFragment fragment;
}
