/*
 * Reads the text typed into an input dialog and runs a SearchTask with it when the text is
 * non-empty and a network is available. Otherwise it shows a centered toast saying why nothing
 * ran.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.InputDialog;

final class SearchClickListener implements OnClickListener {
    final HomeActivity activity;
    private final InputDialog dialog;

    SearchClickListener(HomeActivity act, InputDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    
	@SuppressLint("NewApi")
	@Override
	public final void onClick(View v) {
	    dialog.dismiss();
        // The input is trimmed, so text made only of spaces counts as empty and gets the no_input
        // toast.
        final String keyword = dialog.getInputText().trim();
        if (keyword == null || keyword.equals("")) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_input));
        } else if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_connection));
        } else {
            final SearchTask task = new SearchTask(activity, (byte) 0);
            // From API 11, the task goes on the thread pool so it does not queue behind other
            // AsyncTasks; older versions use plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {keyword});
            } else {
                task.execute(new String[] {keyword});
            }
        }
	}
}
