/*
 * First step of a chain: builds the merged contact list in the background, copies it into
 * owner.contacts, then starts ContactsJoinTask, which leads to the status request. onPreExecute
 * shows the progress bar and hides the list only when this task's loadId equals the fragment's
 * pageNumber.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.List;

@SuppressLint("NewApi")
final class ContactsLoadTask extends AsyncTask<String, Void, List<ContactObject>> {
    final ContactHistoryFragment owner;
    /**
     * Compared with owner.pageNumber in onPreExecute to decide whether this load drives the
     * progress UI.
     */
    int loadId;

    public ContactsLoadTask(ContactHistoryFragment owner, int paramInt) {
        this.owner = owner;
        this.loadId = paramInt;
    }

    private List<ContactObject> loadContacts() {
        try {
            List<ContactObject> contacts = owner.buildMergedList();
            return contacts;
        } catch (Exception e) {
            return null;
        }
    }

    protected final List<ContactObject> doInBackground(String... paramVarArgs) {
        return loadContacts();
    }

    protected final void onPostExecute(List<ContactObject> loaded) {
        super.onPostExecute(loaded);
        // Because the list is being replaced, this resets the static selection count and hides the
        // shared invite button.
        ContactsAdapter.selectedCount = 0;
        if ((ContactHistoryFragment.inviteButton != null)
                && (ContactHistoryFragment.inviteButton.getVisibility() == View.VISIBLE)) {
            ContactHistoryFragment.inviteButton.setVisibility(View.GONE);
        }
        owner.contacts.clear();
        if (loaded != null) {
            owner.contacts.addAll(loaded);
        }
        // From API 11, executeOnExecutor with the thread pool lets the join run beside other
        // AsyncTasks instead of queuing on the serial default executor.
        if (Build.VERSION.SDK_INT >= 11) {
            new ContactsJoinTask(
                    owner).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            new ContactsJoinTask(owner).execute(new String[0]);
        }
    }

    protected final void onPreExecute() {
        if (this.loadId == owner.pageNumber) {
            owner.progressBar.setVisibility(View.VISIBLE);
            owner.listView.setVisibility(View.GONE);
            owner.refreshLayout.setVisibility(View.GONE);
        }
    }
}
