/*
 * Caches the single name TextView of a font row, for both the closed and the drop-down layouts.
 */
package unnamed;

import android.widget.TextView;

final class FontViewHolder {
    TextView nameText;
}
