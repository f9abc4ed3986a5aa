/*
 * Cancels any pending theme-list request and returns the screen to its text-editing state: the
 * loading bar, error text and theme grid are hidden, the add-text panel is shown and no category
 * stays selected.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelLoadClickListener implements OnClickListener {
    
    final CreateStaticAvatarActivity activity;
    
    CancelLoadClickListener(final CreateStaticAvatarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Only requests tagged with exactly this string are cancelled.
        activity.requestQueue.cancelAll("LOAD_THEMESINCATE");
        activity.errorText.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.themeGrid.setVisibility(View.GONE);
        activity.addTextMenu.setBackgroundColor(0xFFEC4F43);
        activity.addTextPanel.setVisibility(View.VISIBLE);
        // An index of -1 clears the highlight, and the adapter redraws after the notify.
        activity.categoryAdapter.setSelectedIndex(-1);
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
