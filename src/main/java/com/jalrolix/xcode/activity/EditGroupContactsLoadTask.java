/*
 * Loads the phone contacts off the UI thread for the group editor. onPreExecute shows the wait
 * progress, doInBackground runs ContactsLoader, and onPostExecute stores the list on the activity,
 * binds it and hides the progress.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.ui.ContactsLoader;
import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;
import java.util.List;

final class EditGroupContactsLoadTask extends AsyncTask {
    final EditGroupActivity activity;

    EditGroupContactsLoadTask(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Load data into memory.
        return ContactsLoader.loadContacts(activity);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<ContactObject> contacts = (List<ContactObject>) result;
        super.onPostExecute(contacts);
        // The cast needs loadContacts to return an ArrayList. pendingContacts keeps the same list
        // that bindContacts receives.
        activity.pendingContacts = (ArrayList<ContactObject>) contacts;
        EditGroupActivity.bindContacts(activity, activity.pendingContacts);
        activity.showProgress(false, null);
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
    }
}
