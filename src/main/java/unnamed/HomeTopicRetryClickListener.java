package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

/**
 * Tap handler for errorText. Unauthenticated sends the user to login or home. No-avatar does
 * nothing. Any other error clears the error flags and reloads.
 */
final class HomeTopicRetryClickListener implements View.OnClickListener {
    private final HomeTopicFragment fragment;

    HomeTopicRetryClickListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.unauthenticated) {
            Activity activity = (Activity) this.fragment.context;
            // From HomeActivity, this opens login and finishes the host. Elsewhere, it returns to
            // HomeActivity with CLEAR_TOP and the EXIT extra.
            if (activity instanceof HomeActivity) {
                Intent i = new Intent(this.fragment.context, LoginActivity.class);
                this.fragment.startActivity(i);
                ((Activity) this.fragment.context).finish();
            } else {
                Intent i = new Intent(activity, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("EXIT", true);
                this.fragment.startActivity(i);
            }
        } else if (!this.fragment.noAvatar) {
            // unauthenticated and noAvatar are left as they were.
            this.fragment.hasError = false;
            this.fragment.noConnection = false;
            this.fragment.errorText.setVisibility(View.GONE);
            this.fragment.loading.setVisibility(View.VISIBLE);
            this.fragment.loadAvatars();
        }
    }
}
