/*
 * Opens the detail screen for the avatar tapped in the fragment's grid. The tapped item is passed
 * along as a Parcelable extra, and custom enter and exit animations are applied.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class AvatarItemClickListener implements AdapterView.OnItemClickListener {
	final AvatarListFragment fragment;

	AvatarItemClickListener(final AvatarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.activity, DetailAvatarActivity.class);//open avatar detail activity
		intent.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(position));
		fragment.startActivity(intent);
		(((Activity) fragment.activity)).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
}
