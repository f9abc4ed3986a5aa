/*
 * Parses the server's reply to the contact status request. Error code "0" refills contactsBuffer
 * and the shared AppUtils.itemList with ContactStatus objects from data.items, clears
 * pendingInvite and restarts the sync task; "401" shows a retry dialog; any other code or any
 * parse failure sets pendingInvite and restarts the sync task.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ContactsResponseListener implements Response.Listener<String> {
    final InviteContactFragment activity;

    ContactsResponseListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // An empty response is ignored: no flag changes and no restart.
            if (response.compareTo("") != 0) {
                JSONObject jObj = new JSONObject(response);
                String errorCode = jObj.getString("errorCode");
                if (errorCode.equals("0")) {
                    activity.pendingInvite = false;
                	JSONObject jData = jObj.getJSONObject("data");
                    JSONArray jArr = jData.getJSONArray("items");
                    activity.contactsBuffer.clear();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject invitation = jArr.getJSONObject(i);
                        ContactStatus contact = new ContactStatus(invitation);
                        activity.contactsBuffer.add(contact);
                    }
                    // itemList is refilled only after every item parsed; a failure mid-loop
                    // reaches the catch with the buffer partly filled and itemList untouched.
                    AppUtils.itemList.clear();
                    AppUtils.itemList.addAll(activity.contactsBuffer);
                    activity.restartSyncTask();
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(activity.hostActivity);
                } else {
                    activity.pendingInvite = true;
                    activity.restartSyncTask();
                }
            }
        } catch (Exception e) {
            activity.pendingInvite = true;
            activity.restartSyncTask();
        }
    }
}
