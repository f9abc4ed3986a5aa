/*
 * Opens the detail screen for the tapped avatar and passes it as a Parcelable extra. Taps do
 * nothing when the STATUS argument is 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final DesignAvatarFragment fragment;

    ItemClickListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.getArguments().getInt("STATUS") != 3) {
            Intent intent = new Intent(fragment.context, DetailAvatarActivity.class);
            // position indexes the fragment's avatars list, so that list must stay in step with
            // the adapter's rows.
            intent.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(position));
            fragment.startActivity(intent);
        }
    }
}
