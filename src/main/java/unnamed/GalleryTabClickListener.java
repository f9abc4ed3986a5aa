/*
 * Sends a tab tap to selectTab with the slot index fixed at creation, which is also the pager page
 * index.
 */
package unnamed;

import android.view.View;

final class GalleryTabClickListener implements View.OnClickListener {
    final AvatarGalleryFragment owner;
    private final int tabIndex;

    GalleryTabClickListener(AvatarGalleryFragment avatargalleryfragment, int i) {
        owner = avatargalleryfragment;
        tabIndex = i;
    }

    public final void onClick(View view) {
        owner.selectTab(tabIndex);
    }
}
