package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class MostWantedItemClickListener implements AdapterView.OnItemClickListener {
	MostWantedItemClickListener(MostWantedGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, DetailAvatarActivity.class);
		// The footer is non-selectable, so position indexes avatars directly. Avatar must be
		// Parcelable, and this extra key must match the one DetailAvatarActivity reads.
		intent.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(position));
		fragment.startActivity(intent);
	}

	private final MostWantedGroupAvatarFragment fragment;
}
