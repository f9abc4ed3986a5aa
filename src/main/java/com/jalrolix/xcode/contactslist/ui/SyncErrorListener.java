/*
 * Handles a failed sync request: hides the progress dialog, marks the sync failed so the next
 * visible hint retries, toasts only when showToast is set, and still shows whatever remoteContacts
 * holds through loadRemoteContacts.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class SyncErrorListener implements Response.ErrorListener {
	final ContactsListFragment fragment;
	private final boolean showToast;
	SyncErrorListener(ContactsListFragment contactsListFragment, boolean showToast) {
		this.fragment = contactsListFragment;
		this.showToast = showToast;
	}
	@Override public final void onErrorResponse(VolleyError e) {
		this.fragment.showProgress(false, "");
		this.fragment.syncFailed = true;
		if (this.showToast) {
			AppUtils.showCenteredToast(this.fragment.context, this.fragment.context.getResources().getString(R.string.error));
		}
		this.fragment.loadRemoteContacts();
	}
}
