/*
 * Loads the phone contacts off the UI thread and marks each contact whose number matches one of
 * the activity's phones as blocked and invited. It then shows the list, or a no-contact message if
 * the list is empty. onPreExecute shows the progress indicator, doInBackground loads the contacts,
 * and onPostExecute fills the adapter and hides the indicator.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.os.AsyncTask;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.ui.ContactsLoader;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class LoadContactsTask extends AsyncTask<Object, Void, List<ContactObject>> {
    final InsertPhoneContactActivity activity;
    
    LoadContactsTask(InsertPhoneContactActivity act) {
        activity = act;
    }

    @Override
    protected final List<ContactObject> doInBackground(Object... params) {
        // Written from the worker thread; selectedContacts and the returned list are the same
        // object.
        activity.selectedContacts = ContactsLoader.loadContacts(activity.context);
        return activity.selectedContacts;
    }

    @Override
    protected final void onPostExecute(List<ContactObject> contacts) {
        super.onPostExecute(contacts);
        // A fresh list is built on the UI thread. A null result is treated as an empty list.
        activity.contacts = new ArrayList();
        if (contacts == null) {
            contacts = new ArrayList<ContactObject>();
        }
        try {
            activity.contacts.addAll(contacts);
            for (ContactObject contact : contacts) {
                if (contact.getSanitizedNumber() == null) {
                    // Contacts without a number stay in the list but are skipped for matching.
                    continue;
                }
                for (int i = 0; i < activity.phones.size(); i++) {
                    // Both numbers are normalized before a case-insensitive comparison; a contact
                    // that is already invited is left unchanged.
                    if (AppUtils.normalizePhoneNumber(contact.getSanitizedNumber()).equalsIgnoreCase(AppUtils.normalizePhoneNumber(activity.phones.get(i))) && !contact.getInvited()) {
                        contact.setBlocked(Boolean.valueOf(true));
                        contact.setInvited(Boolean.valueOf(true));
                    }
                }
            }
            if (activity.contacts.size() == 0) {
                activity.contactListView.setVisibility(View.GONE);
                activity.errorText.setVisibility(View.VISIBLE);
                activity.errorText.setText(activity.context.getResources().getString(R.string.no_contact));
            }
            // The adapter is refreshed even when the list is empty.
            activity.contactAdapter.updateContacts(activity.context, activity.contacts, "2");
            activity.contactAdapter.notifyDataSetChanged();
        } catch (Exception ee) {
        }
        // The catch swallows any Exception from the block above, so the indicator is hidden on
        // both paths.
        activity.showProgress(false, "");
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
    }
}
