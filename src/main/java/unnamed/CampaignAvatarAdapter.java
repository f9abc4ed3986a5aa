/*
 * Fills a list with one row per Avatar, inflating design_item_one_row only when no view can be
 * reused and keeping its children in a CampaignViewHolder tag. Each bind writes the name and
 * counts, chooses the like and install icons from the avatar's flags, loads the picture with
 * Picasso, and shows a reason line only when the reason is non-empty. The viewMode given at
 * construction decides whether the count fields appear at all.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class CampaignAvatarAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Avatar> items;
    private LayoutInflater inflater;
    /**
     * Modes 2 and 3 hide the three count fields and widen the name. Other values leave the row as
     * inflated.
     */
    private int viewMode = 0;

    public CampaignAvatarAdapter(Context context, ArrayList<Avatar> avatars, int viewMode) {
        this.context = context;
        this.items = avatars;
        this.viewMode = viewMode;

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
        // Position is reused as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CampaignViewHolder campaignViewHolder;
        // Inflation and view lookup happen once per new row. Recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.design_item_one_row, null, false);
            campaignViewHolder = new CampaignViewHolder();
            campaignViewHolder.avatarImage = convertView.findViewById(R.id.imgCompaignAvatar);
            campaignViewHolder.viewsText = convertView.findViewById(R.id.txtView);
            campaignViewHolder.likeText = convertView.findViewById(R.id.txtLike);
            campaignViewHolder.installText = convertView.findViewById(R.id.txtInstall);
            campaignViewHolder.nameText = convertView.findViewById(R.id.txtCompaignName);
            campaignViewHolder.reasonText = convertView.findViewById(R.id.txtReason);
            convertView.setTag(campaignViewHolder);
        } else {
            campaignViewHolder = (CampaignViewHolder) convertView.getTag();
        }
        //Place data to holder
        Avatar avatar = this.items.get(position);
        campaignViewHolder.viewsText.setText(avatar.getViewCount());
        campaignViewHolder.likeText.setText(avatar.getLikeCount());
        campaignViewHolder.nameText.setText(avatar.getName());
        campaignViewHolder.installText.setText(avatar.getInstallCount());

        // A liked value of 0 means the plain icon, and anything else the active icon. Setting one
        // either way keeps recycled rows from showing an old state.
        if (avatar.getLiked() == 0) //not like
            campaignViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        else
            campaignViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);

        // Installed follows the same rule: 0 means the plain icon, and any other value the active
        // icon.
        if (avatar.getInstalled() == 0)
            campaignViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        else
            campaignViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);

        //download avatar
        String url = avatar.getAvatarUrl();
        if (url == null || url.equals("") || (!url.contains("http://") && !url.contains("https://"))) {
            url = "http://" + url;
        }
        Picasso.with(this.context).load(url).into(campaignViewHolder.avatarImage);

        // An empty reason hides the line. Otherwise it shows the localized label, a space and the
        // reason, and is made visible again in case a reused row had hidden it.
        if (avatar.getReason().equalsIgnoreCase("")) campaignViewHolder.reasonText.setVisibility(View.GONE);
        else {
            campaignViewHolder.reasonText.setText(this.context.getResources().getString(R.string.txt_reason) + " " + avatar.getReason());
            campaignViewHolder.reasonText.setVisibility(View.VISIBLE);
        }

        // viewMode is fixed for the adapter's life, so every row gets the same treatment, and
        // nothing needs to restore these views to visible.
        if ((this.viewMode == 2) || (this.viewMode == 3)) {
            campaignViewHolder.viewsText.setVisibility(View.GONE);
            campaignViewHolder.likeText.setVisibility(View.GONE);
            campaignViewHolder.installText.setVisibility(View.GONE);
            // The name gets fresh full-width, wrap-height layout params in place of the inflated
            // ones, taking the space the hidden counts used.
            campaignViewHolder.nameText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        return convertView;

    }

}
