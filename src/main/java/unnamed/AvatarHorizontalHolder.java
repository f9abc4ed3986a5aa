/*
 * Row tag used by AvatarHorizontalAdapter to skip lookups; layoutTop is the frame whose width it
 * sets.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class AvatarHorizontalHolder {

    FrameLayout layoutTop;
    ImageView avatarImage;
    ImageView medalImage;
    TextView viewsText;
    TextView likeText;
    TextView installText;
    TextView nameText;

}
