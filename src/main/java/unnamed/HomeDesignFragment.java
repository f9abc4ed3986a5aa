/*
 * Hosts a ViewPager with tabs titled from the tab_home_design string array. ThreeTitlePagerAdapter
 * supplies the pages, and SlidingTabLayout draws the tab strip. newInstance stores a phone string
 * and a type in the arguments, and onCreateView hands both to the adapter, so the fragment must be
 * built through newInstance.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.SlidingTabLayout;

public final class HomeDesignFragment extends Fragment{
	private View rootView;
	private ViewPager pager;
	private ThreeTitlePagerAdapter pagerAdapter;
	private String[] tabTitles;
	private SlidingTabLayout tabLayout;

	public static HomeDesignFragment newInstance(String phone, int type) {
		HomeDesignFragment frag = new HomeDesignFragment();
		Bundle args = new Bundle();
		args.putString("PHONE", phone);
		args.putInt("type", type);
		frag.setArguments(args);
		
		return frag;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		tabTitles = getActivity().getResources().getStringArray(R.array.tab_home_design);
		
		rootView = inflater.inflate(R.layout.fragment_home_design, container, false);
		
		pager = rootView.findViewById(R.id.pagerHomeMe);
		
		tabLayout = rootView.findViewById(R.id.slidingTabLayout);
		
		tabLayout.setDistributeEvenly(true);
		tabLayout.setCustomTabColorizer(new HomeTabColorizer(this));
		
		// The pages are managed by the activity's fragment manager, not by this fragment's child
		// manager.
		pagerAdapter = new ThreeTitlePagerAdapter(getActivity().getSupportFragmentManager(), tabTitles, getArguments().getString("PHONE"), getArguments().getInt("type"));
		
		pager.setAdapter(pagerAdapter);
		// The pager opens on index 1, and a limit of 2 keeps pages up to two positions on each
		// side built, so swipes do not rebuild them.
		pager.setOffscreenPageLimit(2);
		pager.setCurrentItem(1);
		tabLayout.setViewPager(pager);

		return rootView;
	}
}
