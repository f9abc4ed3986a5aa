package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads contacts off the main thread and hands the list to the fragment on the main thread.
 */
final class CallLoadContactsTask extends AsyncTask {
	
	final ContactCallFragment owner;
	
	CallLoadContactsTask(ContactCallFragment owner) {
		this.owner= owner;
	}
	@Override
	protected final Object doInBackground(final Object... params) {
		return owner.loadContactsWithPhones();
	}
	
	@Override
	protected final void onPreExecute() {
		
	}
	
	@Override
	protected final void onPostExecute(final Object list) {

		super.onPostExecute(list);
		// allContacts keeps its old value until this runs.
		owner.allContacts = (List)list;
	}

}
