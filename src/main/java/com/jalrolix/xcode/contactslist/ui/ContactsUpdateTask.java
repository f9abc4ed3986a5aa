/*
 * Removes from the fragment's contactList, in the background, each contact whose normalized number
 * appears in the ContactStatus list passed as first argument, then puts the rest back into
 * contactList and the adapter and hides the invite button. Kept contacts have their starred mark
 * cleared, so no earlier selection survives.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

final class ContactsUpdateTask extends AsyncTask<Object, Object, Object> {
    final InviteContactFragment activity;

    ContactsUpdateTask(InviteContactFragment activity2) {
        activity = activity2;
    }

    /**
     * Returns null if any step throws, for instance when no argument was passed, since params[0]
     * then fails.
     */
    private ArrayList<ContactObject> markInvitedContacts(ArrayList<ContactStatus>... params) {
        try {
            ArrayList<ContactObject> result = new ArrayList<ContactObject>();
            // addAll copies references, so setSelected and setStarred below change the same
            // ContactObject instances the fragment holds.
            result.addAll(activity.contactList);
            final ArrayList<ContactStatus> arrContactStatus = params[0];
            int size = result.size();
            for (int i = 0; i < size; i++) {
                String inputSdt = AppUtils.normalizePhoneNumber(result.get(i).getSanitizedNumber());
                for (int j = 0; j < arrContactStatus.size(); j++) {
                    // Only the contact side is normalized; the status phone is compared as stored,
                    // and the first match ends the inner loop.
                    if (inputSdt.equals(arrContactStatus.get(j).getPhone())) {
                        result.get(i).setSelected(true);
                        break;
                    }
                }
            }
            //Update result
            final ArrayList<ContactObject> newResult = new ArrayList<ContactObject>();
            for (int i = 0; i < size; i++) {
                if (!result.get(i).isSelected()) {
                	if(result.get(i).getStarred()) result.get(i).setStarred(false);
                    newResult.add(result.get(i));
                }
            }
            result.clear();
            result.addAll(newResult);
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
	protected final Object doInBackground(Object... params) {
        return markInvitedContacts((ArrayList<ContactStatus>[]) params);
    }

    @Override
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
    	ArrayList<ContactObject> arrContact = (ArrayList<ContactObject>) result;
        super.onPostExecute(arrContact);
        // contactList is cleared even on a null result, so a failed pass leaves the list and
        // adapter empty.
        activity.contactList.clear();
        if (arrContact != null) {
            activity.contactList.addAll(arrContact);
        }
        activity.contactAdapter.updateContacts(activity.hostActivity, activity.contactList, "2");
        activity.contactAdapter.notifyDataSetChanged();
		InviteContactFragment.inviteButton.setVisibility(View.GONE);
    }
}
