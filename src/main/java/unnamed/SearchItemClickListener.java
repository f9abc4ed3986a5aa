package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
	final FollowingAvatarFragment fragment;

	SearchItemClickListener(FollowingAvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent i = new Intent(fragment.context, DetailAvatarActivity.class);
		// Position indexes avatars directly. The only footer comes after the items and is not
		// selectable. The Avatar stored there must be Parcelable for this cast.
		i.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(position));
		fragment.startActivity(i);
		((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
}
