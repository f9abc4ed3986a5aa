/*
 * Caches the time, description and root views of one log row.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class LogViewHolder 
{
  TextView        time;
  TextView        description;
  RelativeLayout  root;
}
