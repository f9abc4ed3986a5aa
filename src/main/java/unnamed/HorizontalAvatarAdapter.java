/*
 * Binds Avatar items into avatar_item_horizontal rows for a horizontal list. A row is inflated
 * only when there is nothing to reuse, and its children are cached in a HorizontalAvatarViewHolder
 * kept as the view's tag. Each bind sets the name and counts, chooses like and install icons from
 * the avatar's flags, loads the picture through Picasso, and sets or clears the medal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class HorizontalAvatarAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used directly for the count and for each row's data; the adapter keeps no copy.
     */
    private ArrayList<Avatar> items;
    private LayoutInflater inflater;

    @SuppressLint("NewApi")
    public HorizontalAvatarAdapter(Context context, ArrayList<Avatar> items) {
        this.context = context;
        this.items = items;

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Returns the position itself as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HorizontalAvatarViewHolder horizontalAvatarViewHolder;
        // New views are inflated and their children looked up once. Reused views supply their
        // holder from the tag.
        if (convertView == null) {
            horizontalAvatarViewHolder = new HorizontalAvatarViewHolder();
            convertView = this.inflater.inflate(R.layout.avatar_item_horizontal, null, false);
            horizontalAvatarViewHolder.avatarImage = convertView.findViewById(R.id.imgCompaignAvatar);
            horizontalAvatarViewHolder.medalImage = convertView.findViewById(R.id.imgMedal);
            horizontalAvatarViewHolder.viewsText = convertView.findViewById(R.id.txtView);
            horizontalAvatarViewHolder.likeText = convertView.findViewById(R.id.txtLike);
            horizontalAvatarViewHolder.installText = convertView.findViewById(R.id.txtInstall);
            horizontalAvatarViewHolder.nameText = convertView.findViewById(R.id.txtCompaignName);
            convertView.setTag(horizontalAvatarViewHolder);
        } else {
            horizontalAvatarViewHolder = (HorizontalAvatarViewHolder) convertView.getTag();
        }
        //Place data to holder
        Avatar avatar = this.items.get(position);
        horizontalAvatarViewHolder.viewsText.setText(avatar.getViewCount());
        horizontalAvatarViewHolder.likeText.setText(avatar.getLikeCount());
        horizontalAvatarViewHolder.nameText.setText(avatar.getName());
        horizontalAvatarViewHolder.installText.setText(avatar.getInstallCount());

        // 0 means not liked and gives the plain icon. Any other value gives the active icon, and
        // both branches overwrite a recycled row's icon.
        if (avatar.getLiked() == 0) //not like
            horizontalAvatarViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        else
            horizontalAvatarViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);

        // 0 gives the plain install icon, and any other value gives the active one.
        if (avatar.getInstalled() == 0)
            horizontalAvatarViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        else
            horizontalAvatarViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);

        //download avatar
        String url = avatar.getAvatarUrl();
        if (url == null || url.equals("") || (!url.contains("http://") && !url.contains("https://"))) {
            url = "http://" + url;
        }
        // Picasso loads the image into avatarImage, replacing whatever a reused row showed.
        Picasso.with(this.context).load(url).into(horizontalAvatarViewHolder.avatarImage);

        // The medal shows only when getBonus() is 1. Otherwise it is cleared, so reused views do
        // not keep an old medal.
        if (avatar.getBonus() == 1) Picasso.with(this.context).load(R.drawable.ico_medal).into(horizontalAvatarViewHolder.medalImage);
        else horizontalAvatarViewHolder.medalImage.setImageBitmap(null);


        return convertView;

    }

}
