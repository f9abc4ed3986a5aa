/*
 * Opens the detail screen for one avatar when its image is tapped. It passes the avatar as an
 * intent extra and plays the app's slide-in transition; AvatarFragment creates one of these for
 * each card it shows.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.model.Avatar;

final class AvatarClickListener implements View.OnClickListener {
    private final Avatar avatar;
    final AvatarFragment fragment;

    AvatarClickListener(AvatarFragment fragment, Avatar avatar) {
        this.fragment = fragment;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, DetailAvatarActivity.class);
        intent.putExtra("COMPAIGN_OBJECT", this.avatar);
        // Starts the activity from the context that AvatarFragment.onCreateView captured with
        // getActivity(), which is why the transition call can cast that context to Activity.
        fragment.context.startActivity(intent);
        ((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }
}
