package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrolix.xcode.model.AvatarAlbum;

final class CategoryItemClickListener implements OnItemClickListener {
    
    final CreateStaticAvatarActivity activity;
    
    CategoryItemClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> arg0, final View view, final int position, final long arg3) {
        // position indexes both the adapter and categories, so the two lists must keep the same order.
        activity.categoryAdapter.setSelectedIndex(position);
        activity.categoryAdapter.notifyDataSetChanged();
        
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.errorText.setVisibility(View.GONE);
        
        activity.themeGrid.setVisibility(View.GONE);
        activity.addTextPanel.setVisibility(View.GONE);
        // Sets a fully transparent background.
        activity.addTextMenu.setBackgroundColor(0x00000000);
        // Clears any earlier failure before the new theme load starts.
        activity.loadFailed = false;
        activity.noConnection = false;
        activity.noData = false;
        activity.loadThemes(((AvatarAlbum) activity.categories.get(position)).getAlbumId());
    }
}
