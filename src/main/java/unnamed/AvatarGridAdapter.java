/*
 * Shows one row per Avatar from the given list. A row layout is inflated only when no view can be
 * reused, and its child views are cached in an AvatarViewHolder stored as the view's tag. On every
 * bind, getView writes the counts and name, picks the like and install icons from the avatar's
 * flags, loads the picture with Picasso, and either shows or clears a medal.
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
public final class AvatarGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount and getView; the adapter keeps no copy of its own.
     */
    private ArrayList<Avatar> items;
    private LayoutInflater inflater;

    public AvatarGridAdapter(Context context, ArrayList<Avatar> items) {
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
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AvatarViewHolder avatarViewHolder;
        // A fresh view needs its children looked up once. A reused view already carries its holder
        // in the tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.avatar_item_one_row, null, false);
            avatarViewHolder = new AvatarViewHolder();
            avatarViewHolder.avatarImage = convertView.findViewById(R.id.imgCompaignAvatar);
            avatarViewHolder.medalImage = convertView.findViewById(R.id.imgMedal);
            avatarViewHolder.viewsText = convertView.findViewById(R.id.txtView);
            avatarViewHolder.likeText = convertView.findViewById(R.id.txtLike);
            avatarViewHolder.installText = convertView.findViewById(R.id.txtInstall);
            avatarViewHolder.nameText = convertView.findViewById(R.id.txtCompaignName);
            convertView.setTag(avatarViewHolder);
        } else {
            avatarViewHolder = (AvatarViewHolder) convertView.getTag();
        }
        //Place data to holder
        Avatar avatar = this.items.get(position);

        avatarViewHolder.viewsText.setText(avatar.getViewCount());
        avatarViewHolder.likeText.setText(avatar.getLikeCount());
        avatarViewHolder.nameText.setText(avatar.getName());
        avatarViewHolder.installText.setText(avatar.getInstallCount());

        // A liked value of 0 shows the plain like icon, and any other value the active one. Both
        // branches set an icon, so a reused row never keeps the previous avatar's icon.
        if (avatar.getLiked() == 0) //not like
            avatarViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        else
            avatarViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);

        // Same rule for installs: 0 gives the plain icon, and anything else gives the active one.
        if (avatar.getInstalled() == 0)
            avatarViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        else
            avatarViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);

        //download avatar
        String url = avatar.getAvatarUrl();
        if (url == null || url.equals("") || (!url.contains("http://") && !url.contains("https://"))) {
            url = "http://" + url;
        }
        Picasso.with(this.context).load(url).into(avatarViewHolder.avatarImage);

        // The medal appears only for a bonus of exactly 1. Every other value blanks the image, so
        // a recycled row cannot show a medal it no longer earns.
        if (avatar.getBonus() == 1) Picasso.with(this.context).load(R.drawable.ico_medal).into(avatarViewHolder.medalImage);
        else avatarViewHolder.medalImage.setImageBitmap(null);

        return convertView;

    }

}
