/*
 * Retries loading device contacts when the bound view is clicked: with the network up it dismisses
 * the message dialog and starts InviteLoadContactsTask, on the thread pool from API 11 on and with
 * plain execute below that.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.MessageDialog;

final class RetryFetchClickListener implements View.OnClickListener {
    final InviteContactFragment activity;
    private final MessageDialog dialog;
    private final Context context;

    RetryFetchClickListener(InviteContactFragment activity2, Context context2, MessageDialog dialog2) {
        activity = activity2;
        context = context2;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        // Without a connection the dialog stays open and only a toast is shown, so the user can
        // click again.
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
