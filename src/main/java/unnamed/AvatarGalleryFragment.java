/*
 * Shows one gallery image above a ViewPager of demo pages, with a tab strip of one to three tabs
 * that follows the pager. onCreateView reads the parcelled item and demo info from the arguments
 * and starts the image load. It then picks the tab layout by getAvailableCount(), labels the tabs
 * from the flags and sets the pager adapter. Tab clicks and page swipes both come back through
 * selectTab, which restyles the tabs. selectTab moves the pager only after the image callback has
 * set imageLoaded to 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.DemoAvatarInfo;
import com.jalrolix.xcode.model.GalleryItem;

@SuppressLint({"ValidFragment", "NewApi"})
public final class AvatarGalleryFragment extends Fragment {
    private String imageUrl;
    private DemoAvatarInfo info;
    // 0 while the image is loading and 1 once GalleryImageCallback reports success or error;
    // package-private so that callback can set it.
    int imageLoaded;
    private View rootView;
    private GalleryItem item;
    private Context context;
    private int selectedTab;
    private int itemKind;
    private AvatarPagerAdapter adapter;
    // Both arrays have one slot per available tab, filled in onCreateView; slot j holds the j-th
    // flag that equals 1, not the flag's own index.
    private TextView tabTitles[];
    private View tabViews[];
    private ViewPager pager;
    private View tab1;
    private View tab2;
    private View tab3;
    private ImageView image;
    private ProgressBar loading;

    public AvatarGalleryFragment() {
    }

    // The galleryItem and demo_info keys are read back in onCreateView, and avatarId is passed on
    // to the pager adapter.
    public static AvatarGalleryFragment newInstance(GalleryItem galleryitem, DemoAvatarInfo demoavatarinfo, int i) {
        AvatarGalleryFragment avatargalleryfragment = new AvatarGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("galleryItem", galleryitem);
        bundle.putParcelable("demo_info", demoavatarinfo);
        bundle.putInt("avatarId", i);
        avatargalleryfragment.setArguments(bundle);
        return avatargalleryfragment;
    }

    private static void fadeIn(View view) {
        // The fade starts from 0.8 alpha, so the tab strip brightens slightly over 500 ms rather
        // than appearing from nothing.
        AlphaAnimation alphaanimation = new AlphaAnimation(0.8F, 1.0F);
        alphaanimation.setInterpolator(new DecelerateInterpolator());
        alphaanimation.setDuration(500L);
        view.setAnimation(alphaanimation);
    }

    // Calls pausePlayer on the adapter's current page; does nothing before onCreateView has made
    // the adapter or while it has no current fragment.
    public final void refreshCurrentPage() {
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().pausePlayer();
        }
    }

    public final void selectTab(int i) {
        // With no available tabs the call changes nothing; otherwise selectedTab indexes tabViews
        // below, so it must be below getAvailableCount().
        if (info.getAvailableCount() > 0) {
            selectedTab = i;
            // Until the image callback has fired, only the tab styling changes and the pager stays
            // where it is.
            if (imageLoaded == 1) {
                pager.setCurrentItem(selectedTab);
                // For any page index other than 2, refreshCurrentPage runs after the pager has
                // been moved.
                if (i != 2) {
                    refreshCurrentPage();
                }
            }
            // A single tab is hidden entirely, even though onCreateView made its strip visible.
            if (info.getAvailableCount() == 1) {
                for (int j = 0; j < tabViews.length; j++) {
                    tabViews[j].setVisibility(View.GONE);
                }
            } else if (android.os.Build.VERSION.SDK_INT >= 11) {
                for (int k = 0; k < tabViews.length; k++) {
                    if (k != selectedTab) {
                        tabViews[k].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tab_unselected_pressed));
                    }
                }

                tabViews[selectedTab].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tab_selected_pressed));
            } else {
                // Below API 11 plain colours are used: every tab gets the lighter translucent
                // black first, then the selected one is overwritten with the darker one.
                for (int l = 0; l < tabViews.length; l++) {
                    tabViews[l].setBackgroundColor(Color.parseColor("#90000000"));
                }

                tabViews[selectedTab].setBackgroundColor(Color.parseColor("#c0000000"));
                return;
            }
           
        }
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        context = getActivity();
        // Both parcelables must be in the arguments; a missing galleryItem throws a
        // NullPointerException on the next line.
        item = (GalleryItem) getArguments().getParcelable("galleryItem");
        imageUrl = item.getImageUrl();
        itemKind = item.getIndex();
        info = (DemoAvatarInfo) getArguments().getParcelable("demo_info");
        // Reset before the load starts, so selectTab leaves the pager alone until the callback
        // runs.
        imageLoaded = 0;
        rootView = layoutinflater.inflate(R.layout.fragment_demo_content_avatar, viewgroup, false);
        pager = rootView.findViewById(R.id.gallery_avatar_viewpager);
        tab1 = rootView.findViewById(R.id.gallery_avatar_1tab);
        tab2 = rootView.findViewById(R.id.gallery_avatar_2tab);
        tab3 = rootView.findViewById(R.id.gallery_avatar_3tab);
        image = rootView.findViewById(R.id.gallery_avatar_img);
        loading = rootView.findViewById(R.id.pgLoading);
        // A limit of 3 keeps up to three pages on each side of the current one alive, which covers
        // every page of a three-tab set.
        pager.setOffscreenPageLimit(3);
        pager.setOnPageChangeListener(new GalleryPageChangeListener(this));
        loading.setVisibility(View.VISIBLE);
        // The load is asynchronous; GalleryImageCallback runs later on either success or failure.
        Picasso.with(context).load(imageUrl).into(image, new GalleryImageCallback(this));
        View view = rootView;
        int i = info.getAvailableCount();
        if (i > 0) {
            tabViews = new View[i];
            tabTitles = new TextView[i];
            // Each count from 1 to 3 has its own strip layout with fixed view ids.
            switch (i) {
                case 1:
                    tab1.setVisibility(View.VISIBLE);
                    fadeIn(tab1);
                    tabViews[0] = view.findViewById(R.id.gallery_avatar_1tab);
                    tabTitles[0] = view.findViewById(R.id.gallery_avatar_tab1_1t);
                    break;

                case 2:
                    tab2.setVisibility(View.VISIBLE);
                    fadeIn(tab2);
                    tabViews[0] = view.findViewById(R.id.gallery_avatar_tab2_1);
                    tabTitles[0] = view.findViewById(R.id.gallery_avatar_tab2_1t);
                    tabViews[1] = view.findViewById(R.id.gallery_avatar_tab2_2);
                    tabTitles[1] = view.findViewById(R.id.gallery_avatar_tab2_2t);
                    break;

                case 3:
                    tab3.setVisibility(View.VISIBLE);
                    fadeIn(tab3);
                    tabViews[0] = view.findViewById(R.id.gallery_avatar_tab3_1);
                    tabTitles[0] = view.findViewById(R.id.gallery_avatar_tab3_1t);
                    tabViews[1] = view.findViewById(R.id.gallery_avatar_tab3_2);
                    tabTitles[1] = view.findViewById(R.id.gallery_avatar_tab3_2t);
                    tabViews[2] = view.findViewById(R.id.gallery_avatar_tab3_3);
                    tabTitles[2] = view.findViewById(R.id.gallery_avatar_tab3_3t);
                    break;
            }
            int j = 0;

            // Walks the three flags in order and gives the next free slot to each flag equal to 1.
            // For example, flags {1, 0, 1} with two tabs give slot 0 the emoticon title and slot 1
            // the music title. The number of flags equal to 1 must not exceed getAvailableCount().
            for (int k = 0; k < 3; k++) {
                if (info.getFlags()[k] != 1) {
                    continue;
                }
                // The listener gets the slot index j, which is also the pager position that
                // selectTab uses.
                tabViews[j].setOnClickListener(new GalleryTabClickListener(this, j));
                switch (k) {
                    default:
                        break;

                    case 0:
                        tabTitles[j].setText(context.getResources().getString(R.string.ga_tab_emoticon));
                        tabTitles[j].setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ico_emo), null, null, null);
                        break;

                    case 1:
                        tabTitles[j].setText(context.getResources().getString(R.string.ga_tab_message));
                        tabTitles[j].setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ico_text), null, null, null);
                        break;

                    case 2:
                        tabTitles[j].setText(context.getResources().getString(R.string.ga_tab_music));
                        tabTitles[j].setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ico_music), null, null, null);
                        break;
                }
                j++;
            }
        }
        // Uses the activity's support fragment manager, so the host must be a FragmentActivity or
        // the cast throws.
        adapter = new AvatarPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), info, getArguments().getInt("avatarId"));
        pager.setAdapter(adapter);
        // Marks slot 0 as selected; the pager itself moves only if imageLoaded is already 1.
        selectTab(0);
        loading.setVisibility(View.GONE);
        return rootView;
    }
}
