/*
 * On a tap, requests server details for a contact whose position value is 1; any other contact
 * does nothing. It needs a network connection and a non-empty number. It rewrites the number with
 * a leading 0, shows the adapter's progress dialog, and queues a POST to userDetailUrl on the
 * shared ContactsListFragment queue. ContactResponseListener and ContactErrorListener handle the
 * reply.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

final class SearchContactClickListener implements View.OnClickListener {

	final SearchContactAdapter owner;
	private final ContactObject contact;

	SearchContactClickListener(SearchContactAdapter contactListAdapter,
			ContactObject contact) {
		this.owner = contactListAdapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(final View view) {

		if (this.contact.getPosition() == 1) {
			if(AppUtils.isNetworkAvailable(owner.context) == false){
				AppUtils.showCenteredToast(owner.context,  owner.context.getResources().getString(R.string.no_connection));
			} else {

				String phoneNum = contact.getSanitizedNumber();

				if(phoneNum == null || phoneNum.length() == 0)
					AppUtils.showCenteredToast(owner.context,  owner.context.getResources().getString(R.string.error));
				else {
					// For example, "+84912345678" and "84912345678" both become "0912345678";
					// other numbers are left unchanged.
					if(phoneNum.startsWith("+84")){
						phoneNum = "0" + phoneNum.substring(3);
					} else if(phoneNum.startsWith("84")){
						phoneNum = "0" + phoneNum.substring(2);
					}

					owner.showProgress(true, owner.context.getResources().getString(R.string.contact_please_wait));

					final StringRequest request = new ContactRequest(owner, Request.Method.POST, ApiEndpoints.userDetailUrl, new ContactResponseListener(owner),
							new ContactErrorListener(owner), phoneNum);
					// Waits 5000 ms per attempt and retries once, using Volley's default backoff
					// multiplier.
					request.setRetryPolicy(new DefaultRetryPolicy(
							5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

					ContactsListFragment.requestQueue.add(request);

				}
			}
		}
	}
}
