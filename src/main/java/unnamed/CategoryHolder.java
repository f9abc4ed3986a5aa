/*
 * Holds one category item's root layout, image and name views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryHolder {

    LinearLayout layoutRoot;
    ImageView categoryImage;
    TextView nameText;

}
