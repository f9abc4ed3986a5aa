/*
 * Caches the child views of one campaign row, including the reason line, so recycled rows rebind
 * without further lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class CampaignViewHolder {
    ImageView avatarImage;
    TextView nameText;
    TextView viewsText;
    TextView likeText;
    TextView installText;
    TextView reasonText;
}
