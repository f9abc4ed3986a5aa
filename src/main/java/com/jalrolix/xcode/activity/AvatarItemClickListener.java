package com.jalrolix.xcode.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Show avatar items from the selected album
 * 
 */
final class AvatarItemClickListener implements AdapterView.OnItemClickListener {
	final CreateDynamicAvatarActivity activity;

	AvatarItemClickListener(CreateDynamicAvatarActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes both the adapter and albums, so they must share the same order.
		activity.adapter.select(arg2);
		activity.adapter.notifyDataSetChanged();
		activity.selectedAlbumView.setVisibility(View.VISIBLE);
		activity.albumListView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
		activity.progressView.setVisibility(View.GONE);
		// Switches from the album list to the chosen album's view and clears album mode. That
		// album's images then load.
		activity.previewBackground.setBackgroundColor(Color.TRANSPARENT);
		activity.albumSelected = false;
		CreateDynamicAvatarActivity.setAlbumMode(activity, false);
		CreateDynamicAvatarActivity.setGridVisible(activity, false);
		CreateDynamicAvatarActivity.loadAlbumImages(activity,
				activity.albums.get(arg2).getAlbumId());
	}
}
