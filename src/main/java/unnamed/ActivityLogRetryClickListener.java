package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.LoginActivity;

/**
 * Handles a tap on errorText after a failed first load. Unauthenticated opens LoginActivity, no
 * connection retries, and other errors do nothing.
 */
final class ActivityLogRetryClickListener implements View.OnClickListener {
    final ActivityLogFragment fragment;

    ActivityLogRetryClickListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.unauthenticated) {
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            fragment.startActivity(intent);
        } else if (fragment.noConnection) {
            fragment.errorText.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);

            fragment.fetchFirstPage();
        }
    }
}
