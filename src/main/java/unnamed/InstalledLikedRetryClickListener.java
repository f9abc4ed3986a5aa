package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

final class InstalledLikedRetryClickListener implements View.OnClickListener {
    final InstalledLikedFragment fragment;

    InstalledLikedRetryClickListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * Handles a tap on errorText. If unauthorized, a HomeActivity host opens login and finishes
     * itself, and any other host goes to HomeActivity with EXIT. Otherwise the first page is
     * loaded again.
     */
    @Override
    public final void onClick(View v) {
        if (this.fragment.unauthorized) {
            Activity activity = (Activity) this.fragment.context;
            Intent intent;
            if (activity instanceof HomeActivity) {
                intent = new Intent(this.fragment.context, LoginActivity.class);
                fragment.startActivity(intent);
                ((Activity) this.fragment.context)
                        .finish();
                return;
            }
            intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            fragment.startActivity(intent);
            return;
        }
        fragment.hasError = false;
        fragment.noConnection = false;
        fragment.errorText.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.pageId = 1;
        fragment.requestAvatars();
    }
}
