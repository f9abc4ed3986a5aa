/*
 * Marks which of the fragment's contacts are installed, using server status records, then
 * republishes the list to the UI. doInBackground matches each contact's normalized number against
 * the statuses. onPostExecute, on the main thread, replaces owner.contacts with the result,
 * refreshes the adapter and switches between the list and the no-contact message. A null result,
 * produced by any exception, leaves the list empty.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

final class ContactNameMatchTask extends AsyncTask<ArrayList<ContactStatus>, Void, ArrayList<ContactObject>> {
    final ContactHistoryFragment owner;

    ContactNameMatchTask(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * For each contact, the first status whose phone equals the contact's normalized number sets
     * the position (1 = installed). Contacts with no match keep their current position. Any
     * exception returns null.
     */
    private ArrayList<ContactObject> matchContactNames(
            ArrayList<ContactStatus>... matchPair) {
        try {
            ArrayList<ContactObject> observables = new ArrayList<ContactObject>();
            // Only references are copied, so setPosition changes the same objects the fragment
            // holds.
            observables.addAll(owner.contacts);
            // With no contacts the empty copy is returned and matchPair is never read.
            if (observables.size() > 0) {
                // Only the first vararg is used.
                ArrayList<ContactStatus> statuses = matchPair[0];
                int contactCount = observables.size();
                for (int i = 0; i < contactCount; i++) {
                    String contactNumber = AppUtils
                            .normalizePhoneNumber(observables.get(i)
                                    .getSanitizedNumber());
                    // A linear scan per contact: n contacts and m statuses cost up to n*m equals
                    // calls. For example, 200 contacts against 50 statuses is at most 10000
                    // comparisons.
                    for (int j = 0; j < statuses.size(); j++) {
                        if (contactNumber.equals(((ContactStatus) statuses.get(j))
                                .getPhone())) {
                            observables.get(i).setPosition(
                                    statuses.get(j).getInstalled());
                            break;
                        }
                    }
                }
            }
            return observables;
        } catch (Exception exception) {
            return null;
        }
    }

    protected final ArrayList<ContactObject> doInBackground(ArrayList<ContactStatus>... paramVarArgs) {
        return matchContactNames(paramVarArgs);
    }

    /**
     * Runs on the main thread, so the view changes below are allowed.
     */
    protected final void onPostExecute(ArrayList<ContactObject> paramArrayList) {
        super.onPostExecute(paramArrayList);
        owner.progressBar.setVisibility(View.GONE);
        // The result holds the same objects, so clearing and re-adding restores them with updated
        // positions. A null result leaves the list empty.
        owner.contacts.clear();
        if (paramArrayList != null) {
            owner.contacts.addAll(paramArrayList);
        }
        // The adapter receives the same list object, and notifyDataSetChanged then redraws the
        // rows.
        owner.adapter.updateContacts(owner.activity, owner.contacts);
        owner.adapter.notifyDataSetChanged();
        // Ends any pull-to-refresh spinner whether or not contacts were found.
        owner.refreshLayout.setRefreshing(false);
        if (owner.contacts.size() > 0) {
            owner.errorText.setVisibility(View.GONE);
            owner.refreshLayout.setVisibility(View.VISIBLE);
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.refreshLayout.setVisibility(View.GONE);
            owner.errorText.setText(owner.activity
                    .getResources().getString(R.string.no_contact));
            owner.errorText.setVisibility(View.VISIBLE);
        }
    }
}
