package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.UserAction;

final class ActivityLogItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityLogFragment fragment;

    ActivityLogItemClickListener(ActivityLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes feedItems and displayedAvatars alike because the lists are aligned.
        // Only entries whose type is 3 open the detail screen.
        if (((UserAction) this.fragment.feedItems.get(position)).getTypeName() == 3) {
            Avatar avatar = (Avatar) this.fragment.displayedAvatars.get(position);
            Intent intent = new Intent(this.fragment.context, DetailAvatarActivity.class);
            intent.putExtra("COMPAIGN_OBJECT", avatar);
            this.fragment.startActivity(intent);
            ((Activity) this.fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
}
