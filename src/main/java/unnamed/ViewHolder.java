/*
 * Caches the avatar, name, phone and time views of one invited-user row.
 */
package unnamed;

import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class ViewHolder 
{
  CircleImageView avatar;
  TextView        name;
	TextView        phone;
	TextView        time;
}
