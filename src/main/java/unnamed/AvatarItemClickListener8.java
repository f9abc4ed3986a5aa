package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class AvatarItemClickListener8 implements AdapterView.OnItemClickListener {
    final FollowingAvatarFragment5 fragment;

    AvatarItemClickListener8(FollowingAvatarFragment5 myFragment) {
        this.fragment = myFragment;
    }

    /**
     * position indexes avatars directly, and the non-selectable footer never arrives here. Each
     * item must be Parcelable or the cast throws.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.context, DetailAvatarActivity.class);
        intent.putExtra("COMPAIGN_OBJECT", (Parcelable) this.fragment.avatars.get(position));
        fragment.startActivity(intent);
    }
}
