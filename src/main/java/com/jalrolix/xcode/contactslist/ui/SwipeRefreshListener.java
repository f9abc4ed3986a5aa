/*
 * Handles pull-to-refresh on the contact list: it clears the search, then reloads from the device
 * when local contacts exist, or runs a sync with progress and toasts when none do.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ContactsListFragment fragment;
	SwipeRefreshListener(ContactsListFragment contactsListFragment) {
		this.fragment = contactsListFragment;
	}
	@Override
	public final void onRefresh() {
		// Clearing the static field fires the fragment's onTextChanged, which restores the full
		// list.
		ContactsListFragment.searchEditText.setText("");
		if (this.fragment.localContacts.size() > 0) {
			if (Build.VERSION.SDK_INT >= 11) {
				new LoadContactsTask(this.fragment, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new LoadContactsTask(this.fragment, true).execute();
			}
		} else {
			this.fragment.syncContacts(true);
		}
	}
}
