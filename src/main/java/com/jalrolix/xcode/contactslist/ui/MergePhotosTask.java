/*
 * Marks local contacts with install status in the background, then shows them on the main thread.
 * execute must receive an ArrayList of ContactStatus as its first parameter. doInBackground
 * returns the updated copy, an empty list when localContacts is empty, or null on an exception.
 * onPostExecute swaps the result into selectedContacts, pushes it to the adapter, and then chooses
 * between the list and the no_contact message.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Copies localContacts, sets each contact's position (1 = installed) from the matching status, then
 * shows the merged list.
 */
final class MergePhotosTask extends AsyncTask {
    final ContactsListFragment owner;

    MergePhotosTask(ContactsListFragment fragment) {
        super();
        this.owner = fragment;
    }

    /**
     * For each contact, the first status whose phone equals the normalized number sets its
     * position; contacts without a match keep their previous value. The cost is contacts times
     * statuses.
     */
    private ArrayList mergePhotos(ArrayList[] lists) {
        ArrayList contacts;
        try {
            contacts = new ArrayList<ContactObject>();
            // Only the list is copied. The ContactObject instances are shared, so setPosition also
            // changes the entries in localContacts.
            contacts.addAll(owner.localContacts);
            if(contacts.size() > 0) {
                ArrayList statuses = lists[0];
                int count = contacts.size();
                int contactIndex;
                for(contactIndex = 0; contactIndex < count; ++contactIndex) {
                    String phone = AppUtils.normalizePhoneNumber(((ContactObject)contacts.get(contactIndex)).getSanitizedNumber());
                    int statusIndex;
                    for(statusIndex = 0; statusIndex < statuses.size(); ++statusIndex) {
                        // String.equals is exact, so a match depends on status phones having the
                        // same form that normalizePhoneNumber produces.
                        if(phone.equals(((ContactStatus)statuses.get(statusIndex)).getPhone())) {
                            ((ContactObject)contacts.get(contactIndex)).setPosition(((ContactStatus)statuses.get(statusIndex))
                                    .getInstalled());
                            break;
                        }
                    }

                }

                return contacts;
            }
        }
        catch(Exception e) {
            // Any exception yields null, which onPostExecute treats as no contacts.
            contacts = null;
        }


        return contacts;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.mergePhotos(((ArrayList[])params));
    }

    @Override
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
        super.onPostExecute(((ArrayList)result));
        this.owner.loadingBar.setVisibility(View.GONE);
        // Clearing before the addAll means a null result leaves selectedContacts empty rather than
        // stale.
        this.owner.selectedContacts.clear();
        if(((ArrayList)result) != null) {
            this.owner.selectedContacts.addAll(((ArrayList)result));
        }

        this.owner.contactAdapter.updateContacts(this.owner.activity, this.owner.selectedContacts, "2");
        this.owner.contactAdapter.notifyDataSetChanged();
        this.owner.clearSearchIcon.setVisibility(View.GONE);
        this.owner.refreshLayout.setRefreshing(false);
        // With no contacts, the refresh layout is hidden and the no_contact text is shown.
        if(this.owner.selectedContacts.size() > 0) {
            this.owner.errorText.setVisibility(View.GONE);
            this.owner.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.refreshLayout.setVisibility(View.GONE);
            this.owner.errorText.setText(this.owner.activity.getResources().getString(R.string.no_contact));
            this.owner.errorText.setVisibility(View.VISIBLE);
        }
    }
}
