package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;

import java.util.ArrayList;

@SuppressLint("CutPasteId")
public final class GroupAvatarGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Set by AvatarCheckListener to the position of the cell last clicked.
     */
    int selectedPosition;
    ArrayList avatars;
    Context context;

    public GroupAvatarGridAdapter(Context context, ArrayList avatarList) {
        this.context = context;
        this.avatars = avatarList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return this.avatars.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids do not stay with an avatar when the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        AvatarGridHolder gridViewHolder;
        // Recycled cells reuse the holder stored in their tag, so the findViewById lookups run
        // once per inflated view.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.groupavatar_item_one_row, null, false);
            gridViewHolder = new AvatarGridHolder();
            gridViewHolder.avatarImage = convertView.findViewById(R.id.imgCompaignAvatar);
            gridViewHolder.medalImage = convertView.findViewById(R.id.imgMedal);
            gridViewHolder.viewsText = convertView.findViewById(R.id.txtView);
            gridViewHolder.likeText = convertView.findViewById(R.id.txtLike);
            gridViewHolder.installText = convertView.findViewById(R.id.txtInstall);
            gridViewHolder.checkButton = convertView.findViewById(R.id.imgavatar_checkbox);
            gridViewHolder.nameText = convertView.findViewById(R.id.txtCompaignName);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (AvatarGridHolder) convertView.getTag();
        }

        Avatar a = (Avatar) this.avatars.get(position);

        gridViewHolder.viewsText.setText(a.getViewCount());
        gridViewHolder.likeText.setText(a.getLikeCount());
        gridViewHolder.installText = convertView.findViewById(R.id.txtInstall);
        gridViewHolder.nameText.setText(a.getName());
        gridViewHolder.installText.setText(a.getInstallCount());
        
        // Both branches set the icon and the background, so a recycled cell never keeps the
        // previous avatar's check state.
        if (a.getGroup() == 0){
        	gridViewHolder.checkButton.setImageResource(R.drawable.ic_check2);
        	LinearLayout itemLayout = convertView.findViewById(R.id.layoutclickdetail);
        	itemLayout.setBackgroundResource(R.color.white);
        }else{
        	gridViewHolder.checkButton.setImageResource(R.drawable.ic_checked2);
        	LinearLayout itemLayout = convertView.findViewById(R.id.layoutclickdetail);
        	itemLayout.setBackgroundResource(R.drawable.bg_border_avatar);
        }
        
        // A new listener is bound on every call, so a click acts on this position and avatar, not
        // on whatever the recycled view showed before.
        gridViewHolder.checkButton.setOnClickListener(new AvatarCheckListener(this, position, a));
        
        if (a.getLiked() == 0)
            gridViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        else
            gridViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);

        if (a.getInstalled() == 0)
            gridViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        else
            gridViewHolder.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);

        String imagePath = a.getAvatarUrl();
        if (imagePath == null || imagePath.equals("") || (!imagePath.contains("http://") && !imagePath.contains("https://"))) {
            imagePath = "http://" + imagePath;
        }

        Picasso.with(this.context).load(imagePath).into(gridViewHolder.avatarImage);

        // The medal is cleared when there is no bonus, so a recycled cell does not keep a medal.
        if (a.getBonus() == 1)
            Picasso.with(this.context).load(R.drawable.ico_medal).into(gridViewHolder.medalImage);
        else
            gridViewHolder.medalImage.setImageBitmap(null);

        return convertView;
    }
}
