/*
 * Shows one avatar card built from an Avatar passed in the fragment arguments. newInstance stores
 * the avatar under "item", onCreateView inflates the card and caches its views, and onViewCreated
 * fills in the counts, the name, the like and install icon states, the image and an optional
 * medal. Tapping the image opens the avatar's detail screen through AvatarClickListener, which
 * reads this fragment's context field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;

public final class AvatarFragment extends Fragment {

    private View rootView;
    private ImageView avatarImage, medalImage;
    private TextView titleText, likeText, installText, campaignNameText;
    /**
     * Host activity, set in onCreateView; it is package-visible so AvatarClickListener can start
     * activities from it.
     */
    Context context;

    /**
     * The avatar goes into the arguments Bundle so the framework can restore it when it recreates
     * the fragment.
     */
    public static AvatarFragment newInstance(Avatar object) {
        AvatarFragment fragment = new AvatarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", object);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            context = getActivity();
            rootView = inflater.inflate(R.layout.avatar_item_horizontal_big, container, false);
            avatarImage = rootView.findViewById(R.id.imgCompaignAvatar);
            medalImage = rootView.findViewById(R.id.imgMedal);
            titleText = rootView.findViewById(R.id.txtView);
            likeText = rootView.findViewById(R.id.txtLike);
            installText = rootView.findViewById(R.id.txtInstall);
            campaignNameText = rootView.findViewById(R.id.txtCompaignName);
        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads back the avatar that newInstance stored under the same "item" key.
        final Avatar tmpAvatar = (Avatar) getArguments().get("item");

        titleText.setText(tmpAvatar.getViewCount());
        likeText.setText(tmpAvatar.getLikeCount());
        campaignNameText.setText(tmpAvatar.getName());
        installText.setText(tmpAvatar.getInstallCount());

        // A liked value of 0 picks the plain icon and any other value picks the active one; the
        // installed icon below follows the same rule.
        if (tmpAvatar.getLiked() == 0) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small, 0, 0, 0);
        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_small_active, 0, 0, 0);
        }

        if (tmpAvatar.getInstalled() == 0) {
            installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small, 0, 0, 0);
        } else {
            installText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_install_small_active, 0, 0, 0);
        }

        // Prefix the scheme when the URL is missing it
        String avatarUrl = tmpAvatar.getAvatarUrl();
        if (avatarUrl == null || avatarUrl.equals("") || (!avatarUrl.contains("http://") && !avatarUrl.contains("https://"))) {
            avatarUrl = "http://" + avatarUrl;
        }
        Picasso.with(context).load(avatarUrl).into(avatarImage);
        avatarImage.setOnClickListener(new AvatarClickListener(this, tmpAvatar));

        // The medal is shown only when the bonus is exactly 1; for any other value the medal image
        // is cleared.
        if (tmpAvatar.getBonus() == 1) {
            Picasso.with(context).load(R.drawable.ico_medal).into(medalImage);
        } else {
            medalImage.setImageBitmap(null);
        }
    }
}
