/*
 * Filters the invite fragment's contact list in the background by a search query and shows the
 * matches in the fragment's adapter. onPreExecute sets the fragment's searching flag on the main
 * thread, doInBackground keeps contacts whose normalized name or sanitized number contains every
 * word of the accent-stripped query, and onPostExecute stores the matches in displayedContacts and
 * then either restores the full sectioned list or shows the matches or a no-contact message.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import java.util.ArrayList;
import java.util.List;

final class ContactSearchTask extends AsyncTask<String, String, List<ContactObject>> {
    final InviteContactFragment activity;

    private ContactSearchTask(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    protected final void onPreExecute() {
        // Set on the main thread. onPostExecute shows the full list only if something clears the
        // flag before the result arrives.
        activity.searching = true;
    }

    @Override
    protected final List<ContactObject> doInBackground(String... params) {
        String queryText = params[0];
        List<ContactObject> searchResult = new ArrayList<ContactObject>();
        String qText = queryText;
        qText = StringNormalizer.getInstance().removeAccents(qText);
        // Splitting on single spaces means a query with two spaces in a row yields an empty word,
        // and indexOf of an empty string is 0, so that word matches every contact.
        String[] words = qText.split(" ");
        // With a null or empty contact list the result is an empty list, never null.
        if ((activity.contactList != null) && (activity.contactList.size() > 0)) {
            for (ContactObject contact : activity.contactList) {
                String name = contact.getNormalizedName();
                String phone = contact.getSanitizedNumber();
                int matchCount = 0;
                for (int i = 0; i < words.length; i++) {
                    if (name.indexOf(words[i]) >= 0 || phone.indexOf(words[i]) >= 0) {
                        matchCount++;
                    }
                }
                // A contact is kept only when every word matched in its name or its number; e.g.
                // for the query "an 09" both words must be found, so matchCount must reach 2.
                if (matchCount == words.length) {
                    searchResult.add(contact);
                }
            }
        }
        return searchResult;
    }

    @Override
	protected final void onPostExecute(List<ContactObject> searchResult) {
        activity.displayedContacts = searchResult;
        activity.loadingBar.setVisibility(View.GONE);
        // In the flag-cleared branch displayedContacts is still set to the matches, but the
        // adapter gets the full contactList.
        if (!activity.searching) {
        	activity.contactAdapter.setSectionsDisabled(false);
        	activity.clearSearchIcon.setVisibility(View.INVISIBLE);
        	activity.contactAdapter.updateContacts(activity.hostActivity, activity.contactList, "2");
        	activity.contactAdapter.notifyDataSetChanged();
        } else {
        	InviteContactFragment.hasShownSyncPrompt = true;
        	activity.clearSearchIcon.setVisibility(View.VISIBLE);
        	activity.contactAdapter.setSectionsDisabled(true);
	        if (activity.displayedContacts != null && activity.displayedContacts.size() > 0) {
	        	activity.errorText.setVisibility(View.GONE);
	        	activity.refreshLayout.setVisibility(View.VISIBLE);
	            activity.contactAdapter.updateContacts(activity.hostActivity, activity.displayedContacts, "2");
	            activity.contactAdapter.notifyDataSetChanged();
	        } else {
	        	activity.errorText.setText(activity.hostActivity.getResources().getString(R.string.no_contact));
	        	activity.errorText.setVisibility(View.VISIBLE);
	        	activity.refreshLayout.setVisibility(View.GONE);
	        }
        }
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    ContactSearchTask(InviteContactFragment activity2, byte b) {
        this(activity2);
    }
}
