package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.LoginActivity;

/**
 * Click handler for the error label. unauthenticated is checked before noConnection, and for any
 * other error the click does nothing.
 */
final class NotificationLoginRetryClickListener implements View.OnClickListener {
    final NotificationFragment fragment;

    NotificationLoginRetryClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // open login when unauthenticated, retry after a connection error
        if (fragment.unauthenticated) {
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            fragment.startActivity(intent);

        } else if (fragment.noConnection) {
            // The progress bar replaces the label here so that updateView's initial-load branch
            // can swap them back.
            fragment.errorText.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.loadData();
        }
    }
}
