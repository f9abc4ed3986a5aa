/*
 * Clears the list fragment's static search field on click; the field's text watcher then handles
 * the now-empty query.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	ClearSearchClickListener(ContactsListFragment contactsListFragment) {
		this.fragment = contactsListFragment;
	}
	@Override
	public final void onClick(View view) {
		ContactsListFragment.searchEditText.getText().clear();
	}
}
