package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.activity.DetailAvatarActivity;

final class MyGroupItemClickListener implements AdapterView.OnItemClickListener {
	final MyGroupAvatarFragment fragment;
	MyGroupItemClickListener(MyGroupAvatarFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * position indexes avatars directly, so it must match the adapter's order. The avatar travels
	 * as a Parcelable extra.
	 */
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		
		Intent intent = new Intent(fragment.context, DetailAvatarActivity.class);
		intent.putExtra("COMPAIGN_OBJECT", (Parcelable) this.fragment.avatars.get(position));
		this.fragment.startActivity(intent);
	}
}
