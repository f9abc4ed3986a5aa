/*
 * Responds to a tap on an album by highlighting it, switching the theme area to its loading state
 * and requesting that album's themes.
 */
package com.jalrolix.xcode.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.model.AvatarAlbum;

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
		// arg2 is the tapped position. It drives both the adapter highlight and the lookup in
		// activity.albums, so the two must list albums in the same order.
		activity.categoryAdapter.setSelectedIndex(arg2);
		activity.categoryAdapter.notifyDataSetChanged();
		// Only the spinner stays visible while themes load; the error text, item grid and text
		// editor are hidden.
		activity.pgLoadingTheme.setVisibility(View.VISIBLE);
		activity.txtErrorTheme.setVisibility(View.GONE);
		activity.itemGrid.setVisibility(View.GONE);
		activity.layoutAddText.setVisibility(View.GONE);
		// Closes the text editor, clears the earlier failure flags, then that album's themes
		// load.
		activity.menuAddText.setBackgroundColor(Color.TRANSPARENT);
		activity.loadFailed = false;
		CreateDynamicAvatarActivity.resetNoConnection(activity, false);
		CreateDynamicAvatarActivity.resetNoData(activity, false);
		CreateDynamicAvatarActivity.requestThemes(activity,
				((AvatarAlbum) activity.albums.get(arg2)).getAlbumId());
	}
}
