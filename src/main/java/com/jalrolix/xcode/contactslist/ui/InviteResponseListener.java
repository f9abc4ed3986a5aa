/*
 * Handles the server's reply to an InviteRequest. It closes the progress dialog first, then parses
 * the JSON body and, on success, opens ContactDetailActivity for the returned data.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.ContactDetail;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

final class InviteResponseListener implements Response.Listener {
    final ContactsAdapter adapter;

    InviteResponseListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String)response;
        this.adapter.showProgress(false, "");

        try {
            // An empty body, or any parse or field error caught below, ends in the generic error
            // toast.
            if(body.compareTo("") != 0) {
                JSONObject json = new JSONObject(body);
                String errorCode = json.getString("errorCode");
                // message is read before errorCode is checked, so a reply without it goes to the
                // catch even when errorCode is 0.
                String message = json.getString("message");
                if(errorCode.equals("0")) {
                    JSONObject data = json.getJSONObject("data");
                    ContactDetail detail = new ContactDetail(data);
                    Intent intent = new Intent(this.adapter.context, ContactDetailActivity.class);
                    // The ContactDetail built from data travels under the key "name", and the
                    // transition call below needs the context to be an Activity.
                    intent.putExtra("name", detail);
                    this.adapter.context.startActivity(intent);
                    ((Activity)this.adapter.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                } else if(errorCode.equals("401")) {
                    // Code 401 opens the retry dialog instead of a toast; any other code shows the
                    // server's own message.
                    AppUtils.showRetryDialog(this.adapter.context);
                } else {
                    AppUtils.showCenteredToast(this.adapter.context, message);
                }
            } else {
                AppUtils.showCenteredToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.error));
        }

    }
}
