/*
 * Caches the image view of one theme item.
 */
package unnamed;

import android.widget.ImageView;

final class ThemeViewHolder 
{ 
	ImageView       image;
}
