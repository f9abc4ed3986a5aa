package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final BrandAvatarFragment fragment;

	BrandItemClickListener(BrandAvatarFragment fedFrag) {
		fragment = fedFrag;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		Intent intent = new Intent(fragment.context, 
				DetailAvatarActivity.class);
		// index maps directly into avatars because the only extra row is a non-selectable footer
		// after the items. The receiving activity must read the same key, and each item must be
		// Parcelable.
		intent.putExtra("COMPAIGN_OBJECT", (Parcelable) fragment.avatars.get(index));
		fragment.startActivity(intent);
		((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
}
