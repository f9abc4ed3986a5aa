package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.List;

/**
 * Reads device contacts in the background, keeps them as the unsynced list and in the shared
 * AppUtils.itemCache, then requests invite status.
 */
final class InviteLoadContactsTask extends AsyncTask<Object, Object, Object> {
    final InviteContactFragment activity;

    InviteLoadContactsTask(InviteContactFragment activity2) {
        activity = activity2;
    }

    private List<ContactObject> loadContacts() {
		// Any loading exception becomes null, which onPostExecute treats as having no contacts.
		try {
			return ContactsLoader.loadContacts(activity.activity);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadContacts();
    }

    @Override
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object listContact) {
    	List<ContactObject> result = (List<ContactObject>) listContact;
        super.onPostExecute(result);
        if (result != null) {
            activity.unsyncedContacts = result;
            AppUtils.itemCache.clear();
            AppUtils.itemCache.addAll(activity.unsyncedContacts);
        } else {
        	// On failure the existing list object is emptied rather than replaced, so other
        	// holders of it see it empty.
        	activity.unsyncedContacts.clear();
        }
        // Runs on both paths. The loading bar shown in onPreExecute stays up until the status
        // result is displayed.
        activity.sendInviteRequest();
    }

    @Override
    protected final void onPreExecute() {
    	activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
