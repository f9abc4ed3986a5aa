/*
 * Hosts a ViewPager whose pages come from MixedPagerAdapter, with a sliding tab strip above it.
 * Tab titles come from the tab_home_me string array. Every tab gets the same colour from
 * TabColorProvider. The adapter is set up from the values that newInstance stored in the
 * fragment's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.SlidingTabLayoutUser;

public final class MeTabsFragment extends Fragment {

    private View rootView;
    private SlidingTabLayoutUser tabLayout;
    private ViewPager viewPager;
    private MixedPagerAdapter pagerAdapter;
    private String[] tabTitles;

    /**
     * Of the parameters, only strPhone reaches the arguments. BRAND_ID is always 0, type is always
     * 2 and CUR_POSITION is always 0.
     */
    public static MeTabsFragment newInstance(int brandId, int orgId, String strPhone, int type) {
        MeTabsFragment f = new MeTabsFragment();
        Bundle args = new Bundle();
        args.putInt("BRAND_ID", 0);
        args.putString("PHONE", strPhone);
        args.putInt("CUR_POSITION", 0);
        args.putInt("type", 2);
        f.setArguments(args);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The number of tabs is the length of this array, because the same array goes to the
        // adapter.
        this.tabTitles = this.getActivity().getResources().getStringArray(R.array.tab_home_me);
        this.rootView = inflater.inflate(R.layout.fragment_home_user, container, false);
        this.viewPager = this.rootView.findViewById(R.id.pagerHomeMe);
        this.tabLayout = this.rootView.findViewById(R.id.slidingTabLayout);
        // Tabs share the strip width equally, whatever the title lengths.
        this.tabLayout.setDistributeEvenly(true);
        this.tabLayout.setColorProvider(new TabColorProvider(this));
        // Pages are managed through this fragment's child fragment manager, and BRAND_ID, PHONE and
        // type come from the arguments.
        this.pagerAdapter = new MixedPagerAdapter(this.getChildFragmentManager(),
                this.tabTitles, this.getArguments().getInt("BRAND_ID"),
                this.getArguments().getString("PHONE"), this.getArguments().getInt("type"));
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        this.viewPager.setOffscreenPageLimit(2);
        // The pager already has its adapter when it is handed to the tab layout.
        this.tabLayout.setViewPager(viewPager);
        return this.rootView;
    }
}
