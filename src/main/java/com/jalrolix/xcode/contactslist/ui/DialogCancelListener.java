/*
 * Reacts to a message dialog being cancelled by reloading device contacts: when the network is up
 * it dismisses the stored dialog and starts InviteLoadContactsTask, on the thread pool from API 11
 * on and with plain execute below that.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.MessageDialog;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final MessageDialog dialog;
    private final Context context;
	final InviteContactFragment activity;

    DialogCancelListener(InviteContactFragment activity2, Context context2, MessageDialog dialog2) {
    	activity = activity2;
        this.context = context2;
        this.dialog = dialog2;
    }

    @Override
    public final void onCancel(DialogInterface dialog2) {
		// Without a connection only a toast is shown; the stored dialog's dismiss and the reload
		// are both skipped.
		if (!AppUtils.isNetworkAvailable(activity.activity)) {
			AppUtils.showCenteredToast(context, activity.getResources().getString(R.string.no_connection));
			return;
		}
		dialog.dismiss();
		if (Build.VERSION.SDK_INT >= 11) {
			new InviteLoadContactsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		} else {
			new InviteLoadContactsTask(activity).execute(new String[0]);
		}
    }
}
