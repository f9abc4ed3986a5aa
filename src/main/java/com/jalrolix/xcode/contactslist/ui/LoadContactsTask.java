/*
 * Runs ContactsLoader off the main thread for a ContactsListFragment, stores the result in its
 * localContacts, then calls syncContacts with the refresh flag.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;

import java.util.List;

final class LoadContactsTask extends AsyncTask {
	final ContactsListFragment owner;
	private boolean refresh;

	public LoadContactsTask(ContactsListFragment fragment,boolean isRefresh) {
		super();
		this.owner = fragment;
		this.refresh = isRefresh;
	}

	private List loadContacts() {
		List contacts = null;
		try {
			// An exception leaves contacts null, which onPostExecute handles like an empty result.
			contacts = ContactsLoader.loadContacts(owner.context);
		} catch (Exception e) {
		}

		return contacts;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.loadContacts();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List contacts = (List)result;
		super.onPostExecute(contacts);
		if(contacts != null) {
			owner.localContacts = contacts;
		} else {
			// A null result empties the existing list instead of replacing it, so localContacts
			// must already be non-null.
			owner.localContacts.clear();
		}

		owner.syncContacts(refresh);
	}
}
