/*
 * Joins every contact's sanitized number into one ';'-separated string off the main thread. It
 * then hands that string to ContactHistoryFragment.requestContactStatus on the main thread.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;

import com.jalrolix.xcode.contactslist.util.ContactObject;

final class ContactsJoinTask extends AsyncTask<String, Void, String> {
    final ContactHistoryFragment owner;

    ContactsJoinTask(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    private String joinPhoneNumbers() {
        try {
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < owner.contacts.size(); i++) {
                joined.append(((ContactObject) owner.contacts.get(i)).getSanitizedNumber());
                joined.append(";");
            }
            // Drops the trailing separator: numbers 111 and 222 build "111;222;", which becomes
            // "111;222". An empty list gives "", which is still sent.
            if (joined.length() > 0) {
                joined.deleteCharAt(joined.length() - 1);
            }
            return joined.toString();
        } catch (Exception e) {
            return null;
        }
    }

    protected final String doInBackground(String... paramVarArgs) {
        return joinPhoneNumbers();
    }

    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result comes only from an exception while joining, and then no request is made.
        if (result != null) {
            ContactHistoryFragment.requestContactStatus(owner, result);
        }
    }

    protected final void onPreExecute() {
    }
}
