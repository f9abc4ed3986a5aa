/*
 * Plain holder for one avatar grid cell's views: image, medal, counters, name and a check button.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class AvatarGridHolder {
	ImageView avatarImage;
    ImageView medalImage;
    TextView viewsText;
    TextView likeText;
    TextView installText;
    ImageButton checkButton;
    TextView nameText;
}
