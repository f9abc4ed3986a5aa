/*
 * Opens the tapped suggested avatar in a fresh DetailAvatarActivity, passing it as a Parcelable
 * under the COMPAIGN_OBJECT extra.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;

/**
 * Open avatar on click
 * 
 */
final class AvatarItemOpenListener implements AdapterView.OnItemClickListener {
	final DetailAvatarActivity activity;

	AvatarItemOpenListener(DetailAvatarActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, DetailAvatarActivity.class);
		intent.putExtra("COMPAIGN_OBJECT",
				(Parcelable) activity.suggestedAvatars.get(position));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		// Finishing after the start and the transition replaces this detail screen, so detail
		// screens do not pile up in the back stack.
		activity.finish();
	}
}
