/*
 * Hosts a sliding tab strip over a view pager whose pages come from AvatarTabPagerAdapter, with
 * titles from the tab_home_funny string array. The fragment passes itself to the adapter as its
 * ActionCallback, so a page calling onAction moves the pager to the third page. onCreateView reads
 * topicId, TYPE and CUR_POSITION from the arguments bundle, so the fragment has to be created
 * through newInstance or be given those keys some other way.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ParentViewPager;
import com.jalrolix.xcode.utils.SlidingTabLayout;

public final class HomeMeFragment extends Fragment implements ActionCallback {
    private View rootView;
    private ParentViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private String[] tabTitles;
    private AvatarTabPagerAdapter adapter;

    public HomeMeFragment() {
    }

    public static HomeMeFragment newInstance(int topidID, int curPosition, int type) {
        HomeMeFragment fragment = new HomeMeFragment();
        Bundle args = new Bundle();
        args.putInt("topicId", 0);
        args.putInt("CUR_POSITION", 1);
        args.putInt("TYPE", 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAction(int position) {
        viewPager.setCurrentItem(2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabTitles = getActivity().getResources().getStringArray(R.array.tab_home_funny);

        rootView = inflater.inflate(R.layout.fragment_home_me, container, false);
        viewPager = rootView.findViewById(R.id.pagerHomeMe);
        tabLayout = rootView.findViewById(R.id.slidingTabLayout);
        tabLayout.setDistributeEvenly(true);
        // Gives the tab strip its per-position colour from the fragment's resources.
        tabLayout.setPositionMapper(new HomeTabColorProvider(this));
        adapter = new AvatarTabPagerAdapter(getActivity().getSupportFragmentManager(),
                tabTitles, getArguments().getInt("topicId"), getArguments().getInt("TYPE"), this);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Opens on the page stored under CUR_POSITION, once the adapter and the tab strip are both
        // attached.
        viewPager.setCurrentItem(getArguments().getInt("CUR_POSITION"));
        return rootView;
    }
}
