/*
 * Builds the fragment's visible invite list in the background from unsyncedContacts, dropping each
 * contact whose normalized number matches a phone in the ContactStatus list given as first
 * argument. onPostExecute then replaces contactList with the remaining contacts, updates the
 * adapter, stops the refresh spinner and shows either the list or a no-contact message. Unlike
 * ContactsUpdateTask it keeps starred marks.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

final class MarkInvitedContactsTask extends AsyncTask<Object, Object, Object> {
    final InviteContactFragment activity;

    MarkInvitedContactsTask(InviteContactFragment activity2) {
        activity = activity2;
    }

    /**
     * Returns null when unsyncedContacts is empty or any step throws; onPostExecute treats null
     * like an empty list.
     */
    private ArrayList<ContactObject> markInvitedContacts(ArrayList<ContactStatus>... params) {
        try {
            ArrayList<ContactObject> result = new ArrayList<ContactObject>();
            result.addAll(activity.unsyncedContacts);
            if (result.size() > 0) {
                final ArrayList<ContactStatus> arrContactStatus = params[0];
                int size = result.size();
                for (int i = 0; i < size; i++) {
                	// Only the contact side is normalized; the status phone is compared as stored,
                	// and the first match ends the inner loop.
                	String inputSdt = AppUtils.normalizePhoneNumber(result.get(i).getSanitizedNumber());
                    for (int j = 0; j < arrContactStatus.size(); j++) {
                        if (inputSdt.equals(arrContactStatus.get(j).getPhone())) {
                            // addAll copies references, so this mark stays on the ContactObject
                            // instances in unsyncedContacts after the task.
                            result.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                //Update result
                final ArrayList<ContactObject> newResult = new ArrayList<ContactObject>();
                for (int i = 0; i < size; i++) {
                    if (!result.get(i).isSelected()) {
                        newResult.add(result.get(i));
                    }
                }
                result.clear();
                result.addAll(newResult);
                return result;
            }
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
        // Hides the loading bar that InviteLoadContactsTask showed, and the refresh spinner further
        // down.
        activity.loadingBar.setVisibility(View.GONE);
        activity.contactList.clear();
        if (arrContact != null) {
            activity.contactList.addAll(arrContact);
        }
        // The invite layout is shown and the phone-invite button hidden whatever the result.
        activity.inviteLayout.setVisibility(View.VISIBLE);
        activity.invitePhoneButton.setVisibility(View.GONE);
        activity.contactAdapter.updateContacts(activity.hostActivity, activity.contactList, "2");
        activity.contactAdapter.notifyDataSetChanged();
        activity.clearSearchIcon.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        // An empty result, including null, hides the list and shows the no-contact text instead.
        if (activity.contactList.size() > 0) {
        	activity.errorText.setVisibility(View.GONE);
        	activity.refreshLayout.setVisibility(View.VISIBLE);
        } else {
        	activity.refreshLayout.setVisibility(View.GONE);
        	activity.errorText.setText(activity.hostActivity.getResources().getString(R.string.no_contact));
        	activity.errorText.setVisibility(View.VISIBLE);
        }
    }
}
