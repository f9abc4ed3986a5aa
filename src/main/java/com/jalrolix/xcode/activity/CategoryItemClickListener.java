package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class CategoryItemClickListener implements OnItemClickListener {
    
    final CreateStaticAvatarActivity activity;
    
    CategoryItemClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> arg0, final View view, final int position, final long arg3) {
        // position indexes both the adapter and albums, so the two lists must keep the same order.
        activity.categoryAdapter.setSelectedPosition(position);
        activity.categoryAdapter.notifyDataSetChanged();
        
        activity.mainView.setVisibility(View.VISIBLE);
        activity.detailView.setVisibility(View.GONE);
        
        activity.listView.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.GONE);
        // Sets a fully transparent background.
        activity.listContainer.setBackgroundColor(0x00000000);
        // Clears any earlier failure before the new topic load starts.
        activity.loadFailed = false;
        CreateStaticAvatarActivity.setListVisible(activity, false);
        CreateStaticAvatarActivity.setResultVisible(activity, false);
        CreateStaticAvatarActivity.loadTopic(activity, activity.albums.get(position).getAlbumId());
    }
}
