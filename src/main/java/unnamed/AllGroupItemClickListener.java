package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

/**
 * Opens the detail screen for the tapped avatar. Because the footer is not selectable, position
 * always indexes avatars.
 */
final class AllGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final GroupAvatarFragment fragment;

    AllGroupItemClickListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent avatarIntent = new Intent(fragment.context, DetailAvatarActivity.class);
        // The cast requires each element of avatars to be a Parcelable Avatar.
        avatarIntent.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(position));
        fragment.startActivity(avatarIntent);
    }
}
