/*
 * Turns pager positions into the five contact pages and uses the titles array for tab labels.
 * FragmentStatePagerAdapter calls getItem only when a page must be created, and getCount follows
 * the titles length, so the array decides how many positions are requested.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class ContactHomePagerAdapter extends FragmentStatePagerAdapter {
	private String[] titles;

	public ContactHomePagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public final int getCount() {
		return this.titles.length;
	}

	@Override
	public final Fragment getItem(int index) {
		Fragment fragment = null;
		// Positions 0 to 4 each get a fresh page from its newInstance; any other index leaves
		// fragment null, so the titles array must not hold more than five entries.
		switch(index) {
			case 0: {
				fragment = new InviteContactFragment();
				fragment = InviteContactFragment.newInstance();
				break;
			}
			case 1: {
				fragment = new ContactsListFragment();
				fragment = ContactsListFragment.newInstance();
				break;
			}
			case 2: {
				fragment = new GroupsFragment();
				fragment = GroupsFragment.newInstance();
				break;
			}
			case 3: {
				fragment = new ContactHistoryFragment();
				fragment = ContactHistoryFragment.newInstance();
				break;
			}
			case 4: {
				fragment = new ContactCallFragment();
				fragment = ContactCallFragment.newInstance();
				break;
			}
		}

		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int index) {
		// index comes from the pager and stays below getCount, which is the same array's length.
		return this.titles[index];
	}
}
