package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.SplashActivity;

/**
 * A tap on emptyText after a 401 restarts from SplashActivity and finishes this activity.
 * Otherwise it reloads page 1.
 */
final class BrandRetryClickListener implements View.OnClickListener {
	final BrandAvatarFragment fragment;

	BrandRetryClickListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onClick(View v) {
		if(fragment.unauthenticated) {
			Intent intent = new Intent(fragment.context, SplashActivity.class);
			fragment.startActivity(intent);
			((Activity) fragment.context).finish();
		} else {
			// Skipped when the server reported no data, because a retry would return the same
			// empty result.
			if(!fragment.noData) {
				fragment.hasError = false;
				fragment.noConnection = false;
				fragment.emptyText.setVisibility(View.GONE);
				fragment.loadingBar.setVisibility(View.VISIBLE);
				fragment.pageId = 1;
				fragment.requestData();
			}
		}
	}
}
