package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.LoginActivity;

/**
 * Tap handler for the error text. It opens login when unauthenticated and otherwise reloads from
 * page 1.
 */
final class DesignErrorClickListener implements View.OnClickListener {
    final DesignAvatarFragment fragment;
    DesignErrorClickListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.unauthenticated) {
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            // The cast holds because context was taken from getActivity().
            fragment.startActivity(intent);
            ((Activity) fragment.context).finish();
        } else {
            fragment.errorText.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.VISIBLE);
            fragment.pageId = 1;
            fragment.loadAvatars();
        }
    }
}
