package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class InstalledLikedItemClickListener implements AdapterView.OnItemClickListener {
    final InstalledLikedFragment fragment;

    InstalledLikedItemClickListener(InstalledLikedFragment myFragment) {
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
