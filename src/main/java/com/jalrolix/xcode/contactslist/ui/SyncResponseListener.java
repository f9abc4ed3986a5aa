/*
 * Applies the server's answer to a sync: errorCode 0 replaces remoteContacts with ContactStatus
 * items from data.items and merges them, 401 opens the retry dialog, and any other code marks the
 * sync failed. With showToast set, the server message is shown for every code.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SyncResponseListener implements Response.Listener {
	final ContactsListFragment fragment;
	private final boolean showToast;
	SyncResponseListener(ContactsListFragment contactsListFragment, boolean showToast) {
		this.fragment = contactsListFragment;
		this.showToast = showToast;
	}
	@Override
	public final void onResponse(Object response) {
		String responseString = (String) response;
		this.fragment.showProgress(false, "");
		try {
			// An empty body only hides the dialog; syncFailed and the lists stay as they were.
			if (responseString.compareTo("") != 0) {
				JSONObject json = new JSONObject(responseString);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("0")) {
					this.fragment.syncFailed = false;
					JSONObject data = json.getJSONObject("data");
					JSONArray items = data.getJSONArray("items");
					this.fragment.remoteContacts.clear();
					for (int i = 0; i < items.length(); i++) {
						ContactStatus cs = new ContactStatus(items.getJSONObject(i));
						this.fragment.remoteContacts.add(cs);
					}
					this.fragment.loadRemoteContacts();
				} else if (errorCode.equals("401")) {
					AppUtils.showRetryDialog(this.fragment.activity);
				} else {
					this.fragment.syncFailed = true;
				}
				if (this.showToast) {
					AppUtils.showCenteredToast(this.fragment.context, json.getString("message"));
				}
			}
		} catch (Exception e) {
			// Bad JSON or a missing key lands here; if an item fails after the clear,
			// remoteContacts keeps only the items before it, and that partial list is merged.
			this.fragment.syncFailed = true;
			if (this.showToast) {
				AppUtils.showCenteredToast(this.fragment.context, this.fragment.context.getResources().getString(R.string.error));
			}
			this.fragment.loadRemoteContacts();
		}
	}
}
