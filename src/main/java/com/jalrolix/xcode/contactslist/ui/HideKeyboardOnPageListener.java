/*
 * Hides the soft keyboard each time the contact pager selects a new page; the scroll callbacks do
 * nothing.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnPageListener implements OnPageChangeListener {
	final ContactHomeFragment fragment;

	HideKeyboardOnPageListener(final ContactHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		try {
			// Uses the context set in ContactHomeFragment.onAttach and the static search field;
			// any exception, such as a null searchEditText, is swallowed so paging goes on.
			InputMethodManager inputManager = (InputMethodManager)fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(ContactsListFragment.searchEditText.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
}
