/*
 * Marks the gallery image as done on either outcome, so a failed image never stops selectTab from
 * moving the pager.
 */
package unnamed;

import com.squareup.picasso.Callback;

final class GalleryImageCallback implements Callback {
    final AvatarGalleryFragment owner;

    GalleryImageCallback(AvatarGalleryFragment avatargalleryfragment) {
        owner = avatargalleryfragment;
    }

    public final void onError() {
        owner.imageLoaded = 1;
    }

    public final void onSuccess() {
        owner.imageLoaded = 1;
    }
}
