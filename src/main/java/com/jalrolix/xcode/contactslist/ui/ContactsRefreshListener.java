package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

final class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InviteContactFragment activity;

    ContactsRefreshListener(InviteContactFragment activity2) {
        activity = activity2;
    }

    @Override
    public final void onRefresh() {
    	// Device contacts are reloaded only when some are already held. Either branch ends in
    	// sendInviteRequest, since InviteLoadContactsTask calls it when loading finishes.
    	if(activity.unsyncedContacts.size() > 0) {
    		if (Build.VERSION.SDK_INT >= 11) {
    			new InviteLoadContactsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    		} else {
    			new InviteLoadContactsTask(activity).execute(new String[0]);
    		}
    	} else {
    		activity.sendInviteRequest();
    	}
    }
}
