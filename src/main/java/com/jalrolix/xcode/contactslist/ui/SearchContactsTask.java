/*
 * Searches owner.selectedContacts in the background and shows the matches. onPreExecute sets
 * owner.searchRunning to true, and onPostExecute checks it again. If the flag has been cleared by
 * then, the full list comes back with sections off. Otherwise the results are shown with sections
 * on, or the no_contact text when nothing matches. The fragment's searchResults field always
 * receives the result list.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchContactsTask extends AsyncTask {
	final ContactsListFragment owner;

	private SearchContactsTask(ContactsListFragment fragment) {
		super();
		this.owner = fragment;
	}

	SearchContactsTask(ContactsListFragment fragment, byte ignored) {
		this(fragment);
	}

	@Override
	protected final void onPreExecute() {
		owner.searchRunning = true;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The query must be the first element of the String parameters.
		String[] queries = (String[]) params;
		List results = new ArrayList();
		String query = queries[0];
		// Every word of the accent-free query has to occur in the name or the number
		String[] words = StringNormalizer.getInstance()
				.removeAccents(query).split(" ");
		// A null or empty selectedContacts gives an empty result list.
		if(owner.selectedContacts != null && owner.selectedContacts.size() > 0) {
			Iterator iterator = owner.selectedContacts.iterator();
			while(true) {
				if(!iterator.hasNext()) {
					break;
				}

				Object contact = iterator.next();
				String name = ((ContactObject)contact).getNormalizedName();
				String number = ((ContactObject)contact).getSanitizedNumber();
				int matches = 0;
				int index;
				for(index = 0; index < words.length; ++index) {
					// The else-if counts each word at most once, so matches equals words.length
					// only when every word is in the normalized name or the number; for example,
					// "ann 555" needs "ann" in the name or number and "555" in either one.
					if(name.indexOf(words[index]) >= 0) {
						++matches;
					} else if(number.indexOf(words[index]) >= 0) {
						++matches;
					}
				}

				if(matches == words.length) {
					results.add(contact);
				}
			}

			return results;
		}

		return results;

	}

	@Override
	protected final void onPostExecute(Object result) {
		owner.searchResults = (List)result;
		this.owner.loadingBar.setVisibility(View.GONE);
		// searchRunning is read here after being set in onPreExecute, so only a change made
		// elsewhere in the meantime takes the restore branch.
		if(!owner.searchRunning) {
			this.owner.contactAdapter.setSectionsEnabled(false);
			owner.clearSearchIcon.setVisibility(View.INVISIBLE);
			owner.contactAdapter.updateContacts(owner.activity,
					owner.selectedContacts, "2");
			owner.contactAdapter.notifyDataSetChanged();
		} else {
			ContactsListFragment.isRefreshing = true;
			owner.clearSearchIcon.setVisibility(View.VISIBLE);
			owner.contactAdapter.setSectionsEnabled(true);
			// Null is checked here as well, though doInBackground always returns a list.
			if(owner.searchResults != null && owner.searchResults.size() > 0) {
				owner.errorText.setVisibility(View.GONE);
				owner.refreshLayout.setVisibility(View.VISIBLE);
				owner.contactAdapter.updateContacts(owner.activity, owner.searchResults, "2");
				owner.contactAdapter.notifyDataSetChanged();
			} else {
				owner.errorText.setText(owner.activity.getResources()
						.getString(R.string.no_contact));
				owner.errorText.setVisibility(View.VISIBLE);
				owner.refreshLayout.setVisibility(View.GONE);
			}
		}
	}
}
