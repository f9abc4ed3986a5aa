/*
 * Handles taps on the fragment's errorText. After a 401 it opens the login screen and finishes the
 * host activity. Otherwise, unless the server reported no avatars, it retries the first page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.LoginActivity;

final class FooterRetryClickListener implements View.OnClickListener {
	final AvatarListFragment fragment;

	FooterRetryClickListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.unauthenticated) {
			Intent intent = new Intent(fragment.activity, LoginActivity.class);
			fragment.startActivity(intent);
			((Activity) fragment.activity).finish();
		} else if (!fragment.noAvatars) {
			// The flags are cleared before reloading so renderAvatars reflects only the new
			// response. The loading bar takes the place of the error text while waiting.
			fragment.hasError = false;
			fragment.noConnection = false;
			fragment.errorText.setVisibility(View.GONE);
			fragment.loadingBar.setVisibility(View.VISIBLE);
			fragment.pageId = 1;
			fragment.loadAvatars();
		}
	}
}
