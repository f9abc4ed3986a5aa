/*
 * Holds the child views of one avatar row, so a recycled row can be rebound without looking them
 * up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AvatarViewHolder {
    ImageView avatarImage;
    ImageView medalImage;
    TextView nameText;
    TextView viewsText;
    TextView likeText;
    TextView installText;
}
