/*
 * Binds a list of avatars to half-screen-wide cards in a horizontal list. The constructor measures
 * the screen once and converts the padding to pixels. getView reuses each card's cached holder,
 * fills in the counts and name, and swaps the like and install icons by state. It then loads the
 * avatar and an optional medal image through Picasso.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class AvatarHorizontalAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList avatars;
    private Context context;
    private int screenWidth;
    /**
     * Holds dp until the constructor converts it, and pixels after that.
     */
    private int itemPadding = 28;

    @SuppressLint("NewApi")
    public AvatarHorizontalAdapter(Context context, ArrayList avatarList) {
        this.context = context;
        this.avatars = avatarList;
        this.inflater = LayoutInflater.from(this.context);

        // The context must be an Activity, since it is cast to one to reach the window manager.
        WindowManager display = ((Activity) this.context).getWindowManager();
        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getDefaultDisplay().getSize(size);
            this.screenWidth = size.x;
        } else {
            this.screenWidth = display.getDefaultDisplay().getWidth();
        }
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                itemPadding, this.context.getResources().getDisplayMetrics());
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
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        AvatarHorizontalHolder m;

        if (convertView == null) {
            m = new AvatarHorizontalHolder();

            convertView = this.inflater.inflate(R.layout.avatar_item_horizontal, null, false);

            m.layoutTop = convertView.findViewById(R.id.layoutTop);
            // Two cards fit across the screen. On a 1080 px screen at density 3, the 28 dp padding
            // is 84 px, so each card is (1080 - 84) / 2 = 498 px wide. The width is set only when
            // a card is inflated, and recycled cards keep it.
            m.layoutTop.getLayoutParams().width = (this.screenWidth - itemPadding) / 2;

            m.avatarImage = convertView.findViewById(R.id.imgCompaignAvatar);
            m.medalImage = convertView.findViewById(R.id.imgMedal);
            m.viewsText = convertView.findViewById(R.id.txtView);
            m.likeText = convertView.findViewById(R.id.txtLike);
            m.installText = convertView.findViewById(R.id.txtInstall);
            m.nameText = convertView.findViewById(R.id.txtCompaignName);
            convertView.setTag(m);
        } else {
            m = (AvatarHorizontalHolder) convertView.getTag();
        }

        Avatar a = (Avatar) this.avatars.get(position);

        m.viewsText.setText(a.getViewCount());
        m.likeText.setText(a.getLikeCount());
        m.nameText.setText(a.getName());
        m.installText.setText(a.getInstallCount());

        // Any nonzero liked or installed flag picks the active icon; zero picks the plain one.
        if (a.getLiked() == 0)
            m.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        else
            m.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);

        if (a.getInstalled() == 0)
            m.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        else
            m.installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);

        String imagePath = a.getAvatarUrl();
        if (imagePath == null || imagePath.equals("") || (!imagePath.contains("http://") && !imagePath.contains("https://"))) {
            imagePath = "http://" + imagePath;
        }

        Picasso.with(this.context).load(imagePath).into(m.avatarImage);
        // Only a bonus of exactly 1 shows the medal. Otherwise the image is cleared, so a recycled
        // card does not keep the previous avatar's medal.
        if (a.getBonus() == 1)
            Picasso.with(this.context).load(R.drawable.ico_medal).into(m.medalImage);
        else
            m.medalImage.setImageBitmap(null);

        return convertView;
    }

}
