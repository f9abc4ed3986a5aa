/*
 * Receives the reply to a member-insert request and passes the raw string, unparsed, together with
 * the activity, to InsertPhoneContactActivity.handleInsertMemberResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

final class InsertResponseListener implements Listener<String> {
    final InsertPhoneContactActivity activity;
    
    InsertResponseListener(InsertPhoneContactActivity act) {
        activity = act;
    }
    
    @Override
    public final void onResponse(String response) {
        // Progress is hidden before handleInsertMemberResponse handles the reply.
        activity.showProgress(false, "");
        InsertPhoneContactActivity.handleInsertMemberResponse(activity, response);
    }
}
