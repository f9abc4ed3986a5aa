package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

/**
 * Tap on the error text. When unauthenticated it leaves the screen; otherwise it reloads page 1.
 */
final class AllGroupRetryClickListener implements View.OnClickListener {
    private final GroupAvatarFragment fragment;

    AllGroupRetryClickListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.unauthenticated) {
            if (fragment.context instanceof HomeActivity) {
                Intent loginIntent = new Intent(fragment.context,
                        LoginActivity.class);
                fragment.startActivity(loginIntent);
                ((Activity) fragment.context).finish();
            } else {
                Intent homeIntent = new Intent(fragment.context,
                        HomeActivity.class);
                homeIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("EXIT", true);
                fragment.startActivity(homeIntent);
            }
        } else {
            fragment.errorText.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.VISIBLE);
            fragment.pageId = 1;
            fragment.requestAvatars();
        }
    }
}
