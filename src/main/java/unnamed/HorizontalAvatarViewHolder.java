/*
 * Keeps the child views of one horizontal avatar row, medal included, for reuse by the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class HorizontalAvatarViewHolder {
    ImageView avatarImage;
    ImageView medalImage;
    TextView nameText;
    TextView viewsText;
    TextView likeText;
    TextView installText;
}
