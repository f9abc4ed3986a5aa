/*
 * Caches the item grid, title and More button of one topic row.
 */
package unnamed;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

final class TopicViewHolder 
{
  GridView        grid;
  TextView        title;
  Button          more;
}
