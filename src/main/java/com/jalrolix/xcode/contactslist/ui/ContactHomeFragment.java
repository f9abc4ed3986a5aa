/*
 * Builds the tabbed contacts screen: it inflates contact_home, creates a pager adapter from the
 * contact_home string array, and links the pager to a SlidingTabLayout with white tabs. onAttach
 * must run before onCreateView, because the titles are read through the stored activity context.
 * The "position" argument from newInstance picks the starting page only when it equals 1, and any
 * other value opens page 0. Page changes go to a listener that hides the soft keyboard.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.SlidingTabLayout;

public final class ContactHomeFragment extends Fragment {
    private final int defaultPage = 0;
    private final int pageLimit = 4;
    /**
     * Package-private so HideKeyboardOnPageListener can reach the context through
     * fragment.activity.
     */
    Context activity;
    private ContactHomePagerAdapter adapter;
    private ViewPager pager;
    private View rootView;
    private SlidingTabLayout tabLayout;
    private String[] titles;

    public ContactHomeFragment() {
        super();
    }

    public static ContactHomeFragment newInstance(int position) {
        ContactHomeFragment fragment = new ContactHomeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.contact_home,container, false);
        this.pager = this.rootView.findViewById(R.id.pagerHomeContact);
        this.tabLayout = this.rootView.findViewById(R.id.slidingTabLayout);
        this.tabLayout.setDistributeEvenly(true);
        this.tabLayout.setCustomTabColorizer(new TabColorProvider(this));
        this.titles = this.activity.getResources().getStringArray(R.array.contact_home);
        // Pages go to this fragment's child manager.
        this.adapter = new ContactHomePagerAdapter(this.getChildFragmentManager(),
                this.titles);
        // Keeps up to four pages on each side of the current one alive, so with the five pages the
        // adapter can build, none is destroyed while swiping.
        this.pager.setOffscreenPageLimit(4);
        this.pager.setAdapter(this.adapter);
        this.tabLayout.setViewPager(this.pager);
        // getArguments() is dereferenced, so the fragment has to be created through newInstance; a
        // bare constructor call leaves it null and this line throws.
        if(this.getArguments().getInt("position") == 1) {
            this.pager.setCurrentItem(this.getArguments().getInt("position"));
        } else {
            this.pager.setCurrentItem(0);
        }

        this.tabLayout.setOnPageChangeListener(new HideKeyboardOnPageListener(this));
        return this.rootView;
    }
}
