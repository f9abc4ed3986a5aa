/*
 * Handles the "more" tap on the home-topic screen by passing action code 2 to the fragment's
 * listener.
 */
package unnamed;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    private final HomeTopicFragment fragment;

    MoreClickListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The listener must be set before this tap arrives, or the call fails.
        this.fragment.listener.onAction(2);
    }
}
