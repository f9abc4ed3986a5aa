package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.FeedItem;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationFragment fragment;

    NotificationItemClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes items directly. This holds because the list has no header and the
        // footer cannot be clicked.
        FeedItem feedItem = (FeedItem) fragment.items.get(position);
        if (feedItem.getClickable()) {
            Intent intent = new Intent(fragment.context, DetailAvatarActivity.class);
            Avatar avatar = new Avatar();
            // An avatar id that cannot be parsed leaves the Avatar with its default id. The detail
            // screen still opens.
            try {
                avatar.setAvatarId(Integer.parseInt(feedItem.getAvatarId()));
            } catch (Exception e) {

            }

            intent.putExtra("COMPAIGN_OBJECT", avatar);
            fragment.startActivity(intent);
            ((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

        }
    }
}
