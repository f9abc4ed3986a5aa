/*
 * Row tag used by ContactListAdapter to cache a contact row's photo, name, number, checkbox and
 * layout views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.xcode.utils.CircleImageView;

final class ContactViewHolder {
    CircleImageView avatarImage;
    TextView nameText;
    TextView phoneText;
    ImageView checkbox;
    LinearLayout rowLayout;
}
