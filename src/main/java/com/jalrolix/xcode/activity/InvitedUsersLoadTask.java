/*
 * Loads device contacts on a background thread. Back on the UI thread, it stores them in the
 * activity, matches them against invited users and hides the loading bar.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.contactslist.ui.ContactsLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Load contacts and show invited users
 * 
 */
final class InvitedUsersLoadTask extends AsyncTask<Object, Object, Object> {
	final DetailInvitedUsersActivity activity;

	InvitedUsersLoadTask(DetailInvitedUsersActivity a) {
		activity = a;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return ContactsLoader.loadContacts(activity);
	}

	@Override
	protected void onPostExecute(Object result) {
		List<?> results = (List<?>) result;
		super.onPostExecute(results);

		// The result is cast to ArrayList and stored on the activity before matchContacts is
		// called with that same list.
		activity.contactList = (ArrayList) results;
		DetailInvitedUsersActivity
				.matchContacts(activity, activity.contactList);
		activity.loadingBar.setVisibility(View.GONE);

	}
}
